/*
 * Holds an adapter-owned list of lesson results that replaceData or appendData fill. Each row
 * shows the lesson number, date and class time through one format string, plus a status label
 * chosen from the live_status code. Taps go to one optional listener, which receives the row's
 * lesson.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/** A live course's lessons with their state (live, not started, replay, refunded); a tap hands the lesson on. */
public class LookCoursePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers' lists are copied in element by element, so later changes to them do not show here.
     */
    private final List<LookCoursePlanResponse.Result> lessons = new ArrayList<>();
    /**
     * Optional, and read at tap time, so a listener set after binding still receives taps.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(LookCoursePlanResponse.Result item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void replaceData(List<LookCoursePlanResponse.Result> data) {
        // Clearing and then appending gives one full refresh instead of two.
        lessons.clear();
        appendData(data);
    }

    public void appendData(List<LookCoursePlanResponse.Result> data) {
        // data must not be null, since ArrayList.addAll throws NullPointerException on null.
        lessons.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_plan_im, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LookCoursePlanResponse.Result lesson = lessons.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_lesson)).setText(row.getContext().getString(R.string.text_lesson_im,
                lesson.getLesson_num(), lesson.getOpen_date(), lesson.getClass_time()));
        // Only "1", "3" and "4" get their own labels; any other value, null included, falls
        // through to the not-started label.
        String status = lesson.getLive_status();
        ((TextView) row.findViewById(R.id.tv_lesson_status)).setText("1".equals(status) ? "直播中" : "3".equals(status) ? "看回放"
                : "4".equals(status) ? "已退费" : "未开始");
        // Replaced on every bind, so a recycled row reports its current lesson.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (listener != null) {
                    listener.onItemClick(lesson);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }
}
