/*
 * Lists finished live courses, binding each row's course name, teacher and course period from a
 * Data item. The adapter keeps its own list. setData clears it and appends through addData, so
 * both paths end in one notifyDataSetChanged. A row tap sends the row's Data to the listener when
 * one is set.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/** The children's finished live courses; a tap hands the course to the listener. */
public class FinishLiveStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, filled only by copying through addAll.
     */
    private final List<FinishLiveStreamResponse.Result.Data> items = new ArrayList<>();
    private OnLiveStreamClickListener listener;

    public interface OnLiveStreamClickListener {
        void onItemClick(FinishLiveStreamResponse.Result.Data data);
    }

    public void setOnLiveStreamClickListener(OnLiveStreamClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<FinishLiveStreamResponse.Result.Data> data) {
        items.clear();
        // Reuses addData, so a replace costs a single refresh.
        addData(data);
    }

    public void addData(List<FinishLiveStreamResponse.Result.Data> data) {
        // Appends to the end and refreshes every row; a null list throws.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder only carries the row view; RecyclerView.ViewHolder is abstract, hence the
        // empty subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finish_live_im, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FinishLiveStreamResponse.Result.Data data = items.get(position);
        // Each bind rewrites all three texts, so a recycled row shows nothing from its last item.
        // The teacher and period values are placed into string resources.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_course_name)).setText(data.getGoods_name());
        ((TextView) row.findViewById(R.id.tv_teacher_name)).setText(row.getContext().getString(R.string.text_teacher_im, data.getTeacher_name()));
        ((TextView) row.findViewById(R.id.tv_start_time)).setText(row.getContext().getString(R.string.text_course_period_im, data.getOpen_data_section()));
        // The click is set again on each bind, so a recycled row reports its newest Data. The
        // listener is read at tap time, so one set later still gets taps.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
