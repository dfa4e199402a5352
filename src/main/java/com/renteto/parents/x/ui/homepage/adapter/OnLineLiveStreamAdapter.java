/*
 * Fills each live-stream class card with the teacher photo, the teacher and course names, the
 * planned slot, the opening time and two action buttons. The ItemListeners base class calls
 * onCreateItemHolder to inflate a row and onBindItemHolder with that row's data. The classroom
 * button's label and background follow live_status: "2" means the class has not started and "1"
 * means enter classroom. Taps on either button are forwarded with the row's data to the listeners
 * registered through the two setters.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.request.RequestOptions;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ParentApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnLineLiveStreamAdapter extends ItemListeners<OnLineLiveStreamResponse.Result.Data> {
    /**
     * Set through setSeeCourseListener and invoked from the see-course button with the bound row's
     * data.
     */
    private OnSeeCourseListener seeCourseListener;
    private OnGotoClassroomListener gotoClassroomListener;
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // The parent is passed but attachToRoot is false, so the item root keeps its layout params
        // and RecyclerView attaches the view itself.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_online_livestream_item ,parent,false);
        return new OnLineLiveStreamViewHolder(itemView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, final OnLineLiveStreamResponse.Result.Data data) {
        // Every holder comes from onCreateItemHolder, so the cast always holds.
        OnLineLiveStreamViewHolder liveStreamViewHolder=(OnLineLiveStreamViewHolder)holder;
        //教师头像
        ImageLoader.load(ParentApplication.getContext(),data.getTeacher_photo(), liveStreamViewHolder.imgTeacherPhoto,
                new RequestOptions()
                        .placeholder(R.mipmap.ic_default_child)
                        .error(R.mipmap.ic_default_child)
        );
        //教师名称
        liveStreamViewHolder.tvTeacherName.setText(data.getTeacher_name());
        //课程名称
        liveStreamViewHolder.tvCourseName.setText(data.getGoods_name());
        //计划开课时间
        liveStreamViewHolder.tvPlanTime.setText(data.getWeek() +" "+ data.getTime());
        //实际开课时间
        liveStreamViewHolder.tvStartTime.setText("开课时间："+ data.getOpen_data_section());

        //根据live_status(直播在线状态)文案不一样
        if(data != null && !TextUtils.isEmpty(data.getLive_status()) && "2".equals(data.getLive_status())){
            // Status "2" selects the not-started background and label.
            liveStreamViewHolder.tvGotoClassroom.setBackgroundResource(R.drawable.online_livestream_btn_notstart);
            liveStreamViewHolder.tvGotoClassroom.setText("课程未开始");
        }else if(data != null && !TextUtils.isEmpty(data.getLive_status()) && "1".equals(data.getLive_status())){
            // Status "1" selects the enter-classroom background and label; any other value changes
            // neither.
            liveStreamViewHolder.tvGotoClassroom.setBackgroundResource(R.drawable.online_livestream_btn_gotocr);
            liveStreamViewHolder.tvGotoClassroom.setText("进入教室");
        }

        // A new listener is set on every bind, so a recycled row always reports the data it now
        // shows.
        liveStreamViewHolder.tvSeeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it may be set after binding but
                // must be set before the first tap.
                seeCourseListener.onSeeCourse(data);
            }
        });

        // The classroom button forwards the click whatever the status, so a not-started entry also
        // reaches onGotoClassroom.
        liveStreamViewHolder.tvGotoClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoClassroomListener.onGotoClassroom(data);
            }
        });
    }

    /**
     * Holds the seven card views, which ButterKnife binds by id when the holder is created.
     */
    class OnLineLiveStreamViewHolder extends BaseViewHolder {
        //教师头像
        @Bind(R.id.img_teacher_photo)
        CircleImageView imgTeacherPhoto;
        //教师名称
        @Bind(R.id.tv_teacher_name)
        TextView tvTeacherName;
        //课程名称
        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        //计划开课时间
        @Bind(R.id.tv_plan_time)
        TextView tvPlanTime;
        //实际开课时间
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        //查看课程
        @Bind(R.id.tv_see_course)
        TextView tvSeeCourse;
        //进入教室
        @Bind(R.id.tv_goto_classroom)
        TextView tvGotoClassroom;
        public OnLineLiveStreamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the see-course button; it receives the bound row's data.
     */
    public interface OnSeeCourseListener{
        void onSeeCourse(OnLineLiveStreamResponse.Result.Data data);
    }

    public void setSeeCourseListener(OnSeeCourseListener seeCourseListener) {
        this.seeCourseListener = seeCourseListener;
    }

    /**
     * Callback for the classroom button; it receives the bound row's data regardless of
     * live_status.
     */
    public interface OnGotoClassroomListener{
        void onGotoClassroom(OnLineLiveStreamResponse.Result.Data data);
    }

    public void setGotoClassroomListener(OnGotoClassroomListener gotoClassroomListener) {
        this.gotoClassroomListener = gotoClassroomListener;
    }
}
