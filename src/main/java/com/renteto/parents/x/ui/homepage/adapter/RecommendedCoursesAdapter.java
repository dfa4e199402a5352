/*
 * Feeds an AdapterView with recommended course cards from a HotGoodsBean list. The row layout
 * comes from AppConfig.getItemLayout(), and the text style follows AppConfig.template.
 * templet001 prefixes the teacher and date with labels, while any other template shows bare values
 * and paints the teacher field in the theme color. Each row also shows a tip image chosen by tag,
 * the district, the price formatted through the mall_cost string, the course name and the teacher
 * photo. Recycled rows reuse the ViewHolder stored in the view's tag.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.request.RequestOptions;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class RecommendedCoursesAdapter extends BaseAdapter {
    /**
     * Used only to format the price string; image loading and colors use the application context.
     */
    private Context context;

    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> courses;

    public RecommendedCoursesAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, and null is allowed, which shows no rows.
     */
    public void setCourses(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courses == null || courses.isEmpty() ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays valid only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Because the layout depends on AppConfig, every layout it can return must contain all
            // seven ids bound by ViewHolder.
            convertView = LayoutInflater.from(parent.getContext()).inflate(AppConfig.getItemLayout(), null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean item = courses.get(position);

        // Tags "1" to "4" select the grab, hot, recommend and new tip images; any other value,
        // including null, hides the tip. Visibility is set in every branch, so a recycled row
        // never shows a stale tip.
        if ("1".equals(item.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.grab_tip);
        } else if ("2".equals(item.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.hot_tip);
        } else if ("3".equals(item.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.recommend_tip);
        } else if ("4".equals(item.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.new_tip);
        } else {
            holder.ivTipStatus.setVisibility(View.GONE);
        }
        // 校区
        holder.tvCourseLocation.setText(item.districtinfo);

        String start_date = item.open_date;
        String end_date = item.end_date;

        // Only templet001 gets the label prefixes; every other template falls through to default.
        switch (AppConfig.template) {
            case templet001:
                holder.tvLessonTeacher.setText("老师：" + item.teacher_name);
                // Dates show only when both ends are present: open "A" and end "B" give "时间：A至B".
                // If either end is empty the text is cleared, so recycled rows do not keep old
                // dates.
                if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {
                    holder.tvCourseDate.setText("时间：" + item.open_date + "至" + item.end_date);
                } else {
                    holder.tvCourseDate.setText("");
                }
                break;
            default:
                // The background is set only in this branch; templet001 rows never change it.
                holder.tvLessonTeacher.setBackgroundColor(ContextCompat.getColor(ParentApplication.getContext(), R.color.themeColor));
                holder.tvLessonTeacher.setText(item.teacher_name);
                if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {
                    holder.tvCourseDate.setText(item.open_date + "至" + item.end_date);
                } else {
                    holder.tvCourseDate.setText("");
                }
                break;
        }

        // mall_cost is a format string that takes item.mall_cost as its argument, and context must
        // be non-null here.
        holder.tvCoursePrice.setText(context.getString(R.string.mall_cost, item.mall_cost));

        holder.tvCourseName.setText(item.name);

        // The teacher's photo, not a course image, goes into ivRecommendedCourses.
        ImageLoader.load(ParentApplication.getContext(), item.teacher_photo, holder.ivRecommendedCourses,
                new RequestOptions()
                        .placeholder(R.mipmap.ic_default_teacher_comment)
                        .error(R.mipmap.ic_default_teacher_comment)
        );

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.ivRecommendedCourses)
        ImageView ivRecommendedCourses;
        @Bind(R.id.tvLessonTeacher)
        TextView tvLessonTeacher;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvCourseDate)
        TextView tvCourseDate;
        @Bind(R.id.tvCoursePrice)
        TextView tvCoursePrice;
        @Bind(R.id.tvCourseLocation)
        TextView tvCourseLocation;
        @Bind(R.id.ivTipStatus)
        ImageView ivTipStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The tag is how getView recovers this holder for a recycled row.
            view.setTag(this);
        }
    }
}
