/*
 * Shows one row per sub-order of a refund details response, each inflated from
 * widget_quitapply_item. The list comes from the constructor or from setItems, which replaces it
 * and redraws every row. onBindViewHolder copies the sub-order's course name, date, student,
 * teacher and amount into the views that ApplyRefundViewHolder binds. It then passes teacher_photo
 * and ivCourse through the Glide call chain. getItemCount treats a null list as empty, so the
 * adapter can be built before any data arrives.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ApplyRefundAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is stored by reference with no copy. Later changes the caller makes show
     * up on the next bind, but only setItems triggers a redraw.
     */
    private List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean> items;
    private Context context;

    public ApplyRefundAdapter(Context context, List<OrderRefundDetailsResponse.ResultBean.DataBean
            .SubOrderBean> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean>
            items) {
        this.items = items;
        // A full refresh is used because the new list may differ from the old one in both length
        // and content.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyRefundViewHolder(LayoutInflater.from(context).inflate(R.layout
                .widget_quitapply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApplyRefundViewHolder viewHolder = (ApplyRefundViewHolder) holder;
        OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean subOrderBean = items.get
                (position);

        // The teacher name label gets the themeColor background on every bind. The colour is read
        // through ParentApplication's context, not the adapter's.
        viewHolder.tvTeacherName.setBackgroundColor(ContextCompat.getColor(ParentApplication.getContext(),
                R.color.themeColor));
        viewHolder.tvCourseTitle.setText(subOrderBean.goods_name);
        viewHolder.tvCourseData.setText(subOrderBean.date);
        viewHolder.tvChildName.setText(subOrderBean.student_name);
        viewHolder.tvTeacherName.setText(subOrderBean.teacher_name);
        // real_amount is formatted into the placeholder of the mall_cost string resource, not
        // shown raw.
        viewHolder.tvLessonPrice.setText(context.getString(R.string.mall_cost, subOrderBean.real_amount));

        //加载照片
        RequestOptions requestOptions = new RequestOptions().
                error(R.mipmap.ic_default_teacher_comment);
        // A new RequestOptions is built on every bind with R.mipmap.ic_default_teacher_comment
        // passed to error, and the chain ends with this row's ivCourse.
        Glide.with(ParentApplication.getContext())
                .load(subOrderBean.teacher_photo)
                .apply(requestOptions)
                .into(viewHolder.ivCourse);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null items
        // field.
        return null == items ? 0 : items.size();
    }

    static class ApplyRefundViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivCourse)
        ImageView ivCourse;
        @Bind(R.id.tvTeacherName)
        TextView tvTeacherName;
        @Bind(R.id.tvCourseTitle)
        TextView tvCourseTitle;
        @Bind(R.id.tvChildName)
        TextView tvChildName;
        @Bind(R.id.tvCourseData)
        TextView tvCourseData;
        @Bind(R.id.tvLessonPrice)
        TextView tvLessonPrice;
        @Bind(R.id.itemLayout)
        LinearLayout
                itemLayout;

        public ApplyRefundViewHolder(View view) {
            super(view);
            // The fields are bound from itemView, the same view just handed to super, so they are
            // filled before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
