/*
 * Keeps an adapter-owned copy of the teachers and shows each in a widget_teacher_templete row with
 * photo, real name and intro. Taps deliver the row's teacher to an optional listener, and setItems
 * replaces the whole list.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.TeachersResponse.Result.Teacher;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A campus's teachers; a tap goes to the listener. */
public class TeacherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnTeacherClickListener {
        void onTeacherClick(Teacher teacher);
    }

    /**
     * The constructor and setItems copy elements in, so the caller's list can change freely; a
     * null argument throws NullPointerException from addAll.
     */
    private final List<Teacher> teachers = new ArrayList<>();
    /**
     * Optional, and read at tap time.
     */
    private OnTeacherClickListener listener;

    public TeacherListAdapter(List<Teacher> teachers) {
        this.teachers.addAll(teachers);
    }

    public void setOnTeacherClickListener(OnTeacherClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Teacher> teachers) {
        // Clears, copies, then does one full refresh.
        this.teachers.clear();
        this.teachers.addAll(teachers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_teacher_templete, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click listener below delivers the teacher bound here.
        final Teacher teacher = teachers.get(position);
        View row = holder.itemView;
        ImageLoader.load(row.getContext(), teacher.photo, (ImageView) row.findViewById(R.id.head));
        ((TextView) row.findViewById(R.id.name)).setText(teacher.realname);
        ((TextView) row.findViewById(R.id.introduce)).setText(teacher.intro);
        // Replaced on every bind, so a recycled row reports its current teacher.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (listener != null) {
                    listener.onTeacherClick(teacher);
                }
            }
        });
    }
}
