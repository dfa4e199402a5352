/*
 * Lists the lessons of an attendance details response, one item_attendance_details row each.
 * setItems replaces the list and redraws all rows. onBindViewHolder fills the date, the title plus
 * class time, the teacher and the classroom, using a pending placeholder when a name is empty. It
 * then maps the numeric status to a label and a background drawable. The list starts as an empty
 * ArrayList, so the row count works before any data is set.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount calls size() with no null check, so this default and every list passed to
     * setItems must be non-null.
     */
    private List<AttendanceDetailsResponse.ResultBean.DataBean> items=new ArrayList<>();
    private Context context;

    public AttendanceDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AttendanceDetailsResponse.ResultBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttendanceDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attendance_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttendanceDetailsViewHolder viewHolder=(AttendanceDetailsViewHolder) holder;
        AttendanceDetailsResponse.ResultBean.DataBean dataBean = items.get(position);
        viewHolder.tvLessonData.setText(dataBean.open_date);
        // title and class_time are concatenated directly, with no separator, in that order.
        viewHolder.tvLessonTime.setText(dataBean.title+dataBean.class_time);
        // TextUtils.isEmpty is true for both null and "", so either case shows the 待定 placeholder
        // after the 主讲 prefix. The classroom branch below follows the same rule with the 教室
        // prefix.
        if (TextUtils.isEmpty(dataBean.teacher_name)){
            viewHolder.tvLessonTeacher.setText("主讲：待定");
        }else {
            viewHolder.tvLessonTeacher.setText("主讲："+dataBean.teacher_name);
        }
        if (TextUtils.isEmpty(dataBean.classroom_name)){
            viewHolder.tvLessonRoom.setText("教室：待定");
        }else {
            viewHolder.tvLessonRoom.setText("教室："+dataBean.classroom_name);
        }

        //判断展示考勤状态
        //考勤状态，1未考勤，2出勤，3缺勤，4退班，5转班，6退费中
        switch (dataBean.status) {
            // Statuses 1, 4, 5 and 6 all use attendance_no_bg. Only 2 and 3 get their own
            // backgrounds.
            case 1:
                viewHolder.tvAttendanceStatus.setText("未考勤");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;
            case 2:
                viewHolder.tvAttendanceStatus.setText("出勤");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_arrive_bg);
                break;
            case 3:
                viewHolder.tvAttendanceStatus.setText("缺勤");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_absence_bg);
                break;
            case 4:
                viewHolder.tvAttendanceStatus.setText("退班");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;
            case 5:
                viewHolder.tvAttendanceStatus.setText("转班");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;
            case 6:
                viewHolder.tvAttendanceStatus.setText("退费中");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;

            // Any other status sets neither text nor background, so a recycled row keeps the label
            // and drawable from its previous bind.
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AttendanceDetailsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvLessonData)
        TextView tvLessonData;
        @Bind(R.id.tvLessonTime)
        TextView tvLessonTime;
        @Bind(R.id.tvLessonTeacher)
        TextView tvLessonTeacher;
        @Bind(R.id.tvLessonRoom)
        TextView tvLessonRoom;
        @Bind(R.id.tvAttendanceStatus)
        TextView tvAttendanceStatus;


        public AttendanceDetailsViewHolder(View view) {
            super(view);
            // The five @Bind fields are filled from the inflated row before the adapter reads
            // them.
            ButterKnife.bind(this, view);

        }
    }
}
