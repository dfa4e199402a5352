/*
 * Shows rolling-course entries in a RecyclerView through the ItemListeners base class.
 * onCreateItemHolder inflates item_rolling_course and wraps it in a RollingViewHolder, whose
 * constructor binds its five views with ButterKnife. onBindItemHolder then copies one
 * RollingCourse's image, name, campus, nearest and unit_price into those views. Holders are
 * recycled, so every bind overwrites all five views and nothing is left from the previous course.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.ui.homepage.holder.BaseViewHolder;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class RollingCourseAdapter extends ItemListeners<RollingCourseListResponse.ResultBean.RollingCourse> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rolling_course, parent, false);
        return new RollingViewHolder(itemView);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, RollingCourseListResponse.ResultBean.RollingCourse rollingCourse) {
        RollingViewHolder rollingViewHolder = (RollingViewHolder) holder;
        // The image is loaded with the application context rather than the parent's, and
        // R.mipmap.oto_default is handed to ImageLoader inside the option object built from
        // RequestOptions.
        ImageLoader.load(ParentApplication.getContext(), rollingCourse.course_imgs, rollingViewHolder.image, new RequestOptions().error(R.mipmap.oto_default));
        rollingViewHolder.title.setText(rollingCourse.course_name);
        rollingViewHolder.address.setText(rollingCourse.campus_name);
        // nearest is written as it comes, with no empty check and no unit formatting.
        rollingViewHolder.distanceCounter.setText(rollingCourse.nearest);
        rollingViewHolder.jie.setText(rollingCourse.unit_price);
    }

    class RollingViewHolder extends BaseViewHolder {

        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.jie)
        TextView jie;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.distanceCounter)
        TextView distanceCounter;

        public RollingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
