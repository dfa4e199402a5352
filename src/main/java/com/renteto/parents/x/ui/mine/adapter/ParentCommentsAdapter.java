/*
 * RecyclerView adapter over the parent's ratings, kept in its own list that callers fill through
 * replaceData or appendData. Every fill triggers a full notifyDataSetChanged. Binding looks up
 * each row's views by id, fills the lesson, teacher/campus pair, comment text and three scores,
 * and routes a tap to the listener.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/** The parent's lesson ratings; a tapped row goes to the listener (to edit it). */
public class ParentCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(ParentCommentsResponse.Result.ParentComment comment);
    }

    /**
     * Owned by the adapter: incoming lists are copied into it element by element, so later changes
     * to the caller's list do not show.
     */
    private final List<ParentCommentsResponse.Result.ParentComment> comments = new ArrayList<>();
    private final OnItemClickListener listener;

    /**
     * The listener is called directly on tap, so it must be non-null.
     */
    public ParentCommentsAdapter(List<ParentCommentsResponse.Result.ParentComment> comments, OnItemClickListener listener) {
        this.listener = listener;
        appendData(comments);
    }

    /**
     * Clears, then appends; a null list therefore leaves the adapter empty, and still notifies.
     */
    public void replaceData(List<ParentCommentsResponse.Result.ParentComment> data) {
        comments.clear();
        appendData(data);
    }

    /**
     * Null input adds nothing, but the change notification still fires, so the view always
     * rebinds.
     */
    public void appendData(List<ParentCommentsResponse.Result.ParentComment> data) {
        if (data != null) {
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // holder stores no view references, so onBindViewHolder looks them up on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_comment_lessons, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture the comment of this bind.
        final ParentCommentsResponse.Result.ParentComment comment = comments.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.lessonName)).setText(comment.goods_name);
        ((TextView) row.findViewById(R.id.teacherName)).setText(row.getContext().getString(R.string.text_pair_lessons, comment.teacher_name, comment.campus_name));
        ((TextView) row.findViewById(R.id.lessonComment)).setText(comment.curriculum_evaluation);
        ((TextView) row.findViewById(R.id.score)).setText(row.getContext().getString(R.string.text_comment_scores_lessons,
                comment.class_effect_score, comment.teaching_environment_score, comment.service_attitude_score));
        // A new listener is set on every bind, so a recycled row reports the comment now bound to
        // it, not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(comment);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
