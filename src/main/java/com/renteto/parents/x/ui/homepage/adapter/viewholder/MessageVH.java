/*
 * Binds one push message into a list row: bindMessage reads the public pushCourse field, which the
 * caller must set first, fills the text views, shows the read or unread look through
 * updateReadState, and picks an icon and a click target by push_type. Each click listener first
 * switches the row to the read look and then starts an Activity chosen by push_type, so the
 * Context passed to bindMessage must be an Activity. The view fields are assigned by
 * MessageVH$$ViewBinder.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.ui.MainPagerAdapter;
import com.renteto.parents.x.ui.homepage.activity.LessonAndCommentActivity;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableActivity;
import com.renteto.parents.x.utils.DateUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

/**
 * 消息。
 */
public class MessageVH extends BaseViewHolder {
    /**
     * Message shown by this row; bindMessage reads it, and every click listener reads it again
     * through the holder at click time, so replacing it after binding changes what a click opens.
     */
    public GetMessageListResponse.Result.PushCourse pushCourse;

    @Bind(R.id.itemNotificationTime)
    TextView itemNotificationTime;
    @Bind(R.id.itemNotificationTitle)
    TextView itemNotificationTitle;
    @Bind(R.id.itemNotificationImg)
    ImageView itemNotificationImg;
    @Bind(R.id.itemNotificationContent)
    TextView itemNotificationContent;
    @Bind(R.id.background)
    LinearLayout background;
    @Bind(R.id.red)
    TextView red;

    public MessageVH(View itemView) {
        super(itemView);
    }

    /**
     * 改变消息读取状态
     */
    private void updateReadState(String state) {
        // Only "1" counts as read; any other value gives the white panel with the red marker
        // shown. state must not be null because equals is called on it.
        if (state.equals("1")) {//已经读取
            background.setBackgroundResource(R.drawable.corner_white_grey_panel);
            red.setVisibility(View.GONE);
        } else {//未读
            background.setBackgroundResource(R.drawable.corner_white_panel);
            red.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定消息
     */
    public void bindMessage(final Context context) {
        itemNotificationContent.setText(pushCourse.push_content);
        // Parses created with seconds and reformats it without them, so a value of the form
        // yyyy-MM-dd HH:mm:ss loses its last three characters on screen; parse returns a boxed
        // number that longValue unwraps.
        itemNotificationTime.setText(DateUtils.format(
                DateUtils.parse(pushCourse.created, "yyyy-MM-dd HH:mm:ss").longValue(), "yyyy-MM-dd HH:mm"));
        // Shows the stored read state; the clicks below change only the views and leave
        // pushCourse.is_read as it is here, so a later bind shows the stored value again.
        updateReadState(pushCourse.is_read);
        itemNotificationTitle.setText(pushCourse.push_title);
        // push_type selects the icon and the click target; it must not be null, and a value
        // matching none of the branches sets neither image nor listener in this call.
        if (pushCourse.push_type.equals("1")) {//课表提醒
            itemNotificationImg.setImageResource(R.mipmap.message_kebiao);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateReadState("1");
                    // Template templet004 opens the timetable screen directly; every other
                    // template opens the main screen on tab TAB_INDEX_3.
                    switch (AppConfig.template){
                        case templet004:
                            TimeTableActivity.start((Activity) context);
                            break;
                        default:
                            MainActivity.start((Activity) context, MainPagerAdapter.TAB_INDEX_3);
                    }
                }
            });
        } else if (pushCourse.push_type.equals("2")) {//考勤提醒
            // Loads the student photo through ImageLoader with the application context, giving
            // message_people to both placeholder and error of the RequestOptions.
            ImageLoader.load(ParentApplication.getContext(), pushCourse.studnet_photo, itemNotificationImg,
                    new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateReadState("1");
                    // Passes the goods name, student id and goods id from the message, plus the
                    // signed-in user's id from UserSession.
                    AttendanceDetailsActivity.start(((Activity) context), pushCourse.goods_name
                            , pushCourse.student_id, pushCourse.goods_id, UserSession.getParentId());
                }
            });
        } else if (pushCourse.push_type.equals("3")) {//学科评价
            ImageLoader.load(ParentApplication.getContext(), pushCourse.studnet_photo, itemNotificationImg,
                    new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateReadState("1");
                    // Opens LessonAndCommentActivity with the fixed argument 1 whatever the
                    // message holds.
                    LessonAndCommentActivity.start(((Activity) context), 1);
                }
            });
        } else if (pushCourse.push_type.equals("4")) {//退款通知
            ImageLoader.load(ParentApplication.getContext(), pushCourse.studnet_photo, itemNotificationImg,
                    new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateReadState("1");
                    // The refund detail is opened for the message's service_number.
                    ApplyRefundDetailActivity.start(((Activity) context), pushCourse.service_number);
                }
            });
        } else if (pushCourse.push_type.equals("6")) {//作业通知
            ImageLoader.load(ParentApplication.getContext(), pushCourse.studnet_photo, itemNotificationImg,
                    new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateReadState("1");
                    // push_type_status "2" opens MyChildWorkActivity with 2; "1", null and any
                    // other value open it with 0, since "1".equals tolerates a null argument.
                    String pushTypeStatus = pushCourse.push_type_status;
                    if ("1".equals(pushTypeStatus)) {
                        MyChildWorkActivity.start(((Activity) context), 0);
                    } else if ("2".equals(pushTypeStatus)) {
                        MyChildWorkActivity.start(((Activity) context), 2);
                    } else {
                        MyChildWorkActivity.start(((Activity) context), 0);
                    }
                }
            });
        }
    }
}
