/*
 * RecyclerView adapter over teachers' comments, copied into its own list by replaceData and
 * appendData with a full refresh each time. Row filling is left to a TeacherCommentViewHolder,
 * which is created with the row and kept as the row view's tag.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.TeacherCommentViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Teachers' comments on the children, each row drawn by TeacherCommentViewHolder. */
public class TeacherCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned here; incoming lists are copied in, never kept.
     */
    private final List<TeacherCommentsResponse.Result.TeacherComment> comments = new ArrayList<>();

    public TeacherCommentsAdapter(List<TeacherCommentsResponse.Result.TeacherComment> comments) {
        appendData(comments);
    }

    /**
     * Clears before appending, so passing null empties the list.
     */
    public void replaceData(List<TeacherCommentsResponse.Result.TeacherComment> data) {
        comments.clear();
        appendData(data);
    }

    public void appendData(List<TeacherCommentsResponse.Result.TeacherComment> data) {
        if (data != null) {
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_comment_lessons, parent, false);
        // The real holder rides on the view's tag, and the RecyclerView holder below only wraps
        // the view; onBindViewHolder depends on this tag being set.
        itemView.setTag(new TeacherCommentViewHolder(itemView));
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    /**
     * Fetches the tagged TeacherCommentViewHolder and hands it the comment and its position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TeacherCommentViewHolder) holder.itemView.getTag()).bind(comments.get(position), position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
