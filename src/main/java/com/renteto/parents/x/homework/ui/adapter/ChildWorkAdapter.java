/*
 * Binds each homework of one list into a row inflated from item_child_work_lessons: the title, the
 * course with its teacher, the child with the deadline, and an action label. The label depends
 * only on the work type passed to the constructor. "1" picks the do-homework text, and any other
 * value, null included, picks the view-homework text.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.ItemListeners;

/** Rows of one homework list; the row's action label follows the list's work type. */
public class ChildWorkAdapter extends ItemListeners<ChildWorkResponse.ResultBean.HomeWork> {
    private final Activity activity;
    private final String workType;

    public ChildWorkAdapter(Activity activity, String workType) {
        this.activity = activity;
        this.workType = workType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass that caches no views, so each bind looks up
        // its four text views by id again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_child_work_lessons, parent, false)) {
        };
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, ChildWorkResponse.ResultBean.HomeWork work) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.workTitle)).setText(work.title);
        ((TextView) row.findViewById(R.id.workCourse)).setText(activity.getString(R.string.text_pair_lessons, work.goods_name, work.teacher_name));
        ((TextView) row.findViewById(R.id.workChild)).setText(activity.getString(R.string.text_work_child_lessons, work.student_name, work.deadline));
        ((TextView) row.findViewById(R.id.workAction)).setText("1".equals(workType) ? R.string.text_work_do_lessons : R.string.text_work_view_lessons);
    }
}
