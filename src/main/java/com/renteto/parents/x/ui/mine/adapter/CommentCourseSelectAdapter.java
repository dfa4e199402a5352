/*
 * Feeds a list view with the lessons of a comment goods detail response, one item_comment_course
 * row each. Each row shows the lesson number, open date and class time. setLessons replaces the
 * list and redraws. getView reuses a recycled row by reading back the ViewHolder stored as its
 * tag.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

public class CommentCourseSelectAdapter extends BaseAdapter {
    private Context context;
    private List<CommentGoodsDetailResponse.Result.LessonsBean> lessons = new ArrayList<>();

    public CommentCourseSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * getCount calls size() with no null check, so the list passed here must be non-null.
     */
    public void setLessons(List<CommentGoodsDetailResponse.Result.LessonsBean> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentGoodsDetailResponse.Result.LessonsBean lessonsBean = lessons.get(i);
        ViewHolder viewHolder;
        // A new row is inflated without a parent. The ViewHolder constructor stores itself as the
        // view's tag, which is what the else branch reads back on reuse.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_course, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The three values are joined with two spaces each, so a, b and c show as "a  b  c".
        viewHolder.tvCourseDate.setText(lessonsBean.lesson_num + "  " + lessonsBean.open_date + "  " + lessonsBean.class_time);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvCourseDate)
        TextView tvCourseDate;
        @Bind(R.id.tvCommentStatus)
        TextView tvCommentStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The tag is set after binding, so any view carrying a holder tag already has its
            // fields filled.
            view.setTag(this);
        }
    }
}
