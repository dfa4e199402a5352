/*
 * Fills one sub-order row of a parent's order list and picks its layout from the order's
 * order_type. The constructor binds the @Bind fields through ButterKnife, which runs the
 * SubOrderVH$$ViewBinder class below. bind then fills either the lesson layout (teacher photo,
 * dates, campus, amount, status badge) for course orders or the shared oto layout for oto and
 * rolling orders. Holders are reused for other rows, so each branch sets the visibility of both
 * layouts and of the views only it uses, instead of relying on the state left by the previous
 * bind.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.utils.PriceFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class SubOrderVH extends BaseViewHolder<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> {
    @Bind(R.id.info) RelativeLayout info;
    @Bind(R.id.tvOrderStatus)  TextView tvOrderStatus;
    @Bind(R.id.teacherHead)  ImageView teacherHead;
    @Bind(R.id.onLineStatus) ImageView onLineStatus;
    @Bind(R.id.goodsName)  TextView goodsName;
    @Bind(R.id.childName)  TextView childName;
    @Bind(R.id.courseStartDate)  TextView courseStartDate;
    @Bind(R.id.campusName)  TextView campusName;
    @Bind(R.id.teacherName)  TextView teacherName;
    @Bind(R.id.payCoins)  TextView payCoins;
    @Bind(R.id.lessonLayout)  RelativeLayout lessonLayout;
    @Bind(R.id.otoLayout)  RelativeLayout otoLayout;
    @Bind(R.id.otoImage)  ImageView otoImage;
    @Bind(R.id.otoName)  TextView otoName;
    @Bind(R.id.otoModel)  TextView otoModel;
    @Bind(R.id.otoHour)  TextView otoHour;
    @Bind(R.id.otoPrice)  TextView otoPrice;
    @Bind(R.id.otoCampus)  TextView otoCampus;
    @Bind(R.id.otoChild)  TextView otoChild;
    @Bind(R.id.ivOtoTips)
    ImageView ivOtoTips;
    public SubOrderVH(View itemView) {
        super(itemView);
        // This must run before bind, because it assigns every @Bind field. A layout that lacks one
        // of these ids fails here rather than later in bind.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void bind(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder data, int position) {
        // With the literal on the left, a null sub_is_online counts as offline instead of
        // throwing.
        boolean isOnLine = "2".equals(data.sub_is_online);
        ViewUtils.setVisible(onLineStatus, isOnLine);
        // An order_type that matches none of the three branches changes only the online icon, and
        // every other view keeps what the previous bind set.
        if (CityCodes.OrderType.CourseType.getValue() == data.order_type) {
            otoLayout.setVisibility(View.GONE);
            lessonLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(ParentApplication.getContext(), data.sub_teacher_photo, teacherHead,
                    new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment)
                            .error(R.mipmap.ic_default_teacher_comment));
            goodsName.setText(data.sub_goods_name);
            childName.setText("孩子: " + data.student_name);
            courseStartDate.setText("时间: " + data.sub_start_date + "至" + data.sub_end_date);
            campusName.setText("校区: " + data.sub_campus_name);
            payCoins.setText("￥" + PriceFormatter.format(data.sub_real_amount, PriceFormatter.DecimalPlaces.BIT_2));
            // A null or empty sub_teacher_name shows the pending-teacher text, so the label never
            // appears as a bare prefix.
            teacherName.setText(TextUtils.isEmpty(data.sub_teacher_name) ? "老师:待定" : "老师:" + data.sub_teacher_name);
            // When sub_status is present it must hold a decimal integer, since parseInt throws
            // NumberFormatException on anything else; null or empty skips parsing and hides the
            // badge. Statuses 3 and 4 set their own text, 6 only makes the badge visible, and any
            // other value hides it.
            if (!TextUtils.isEmpty(data.sub_status)) {
                switch (Integer.parseInt(data.sub_status)) {
                    case 3:
                        tvOrderStatus.setText("已退班");
                        tvOrderStatus.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        tvOrderStatus.setText("已转班");
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvOrderStatus.setVisibility(View.GONE);
                        break;
                }
            } else {
                tvOrderStatus.setVisibility(View.GONE);
            }
        }else if (CityCodes.OrderType.OtoType.getValue() == data.order_type){
            otoLayout.setVisibility(View.VISIBLE);
            otoModel.setVisibility(View.VISIBLE);
            lessonLayout.setVisibility(View.GONE);
            ivOtoTips.setVisibility(View.VISIBLE);

            ImageLoader.load(ParentApplication.getContext(), data.small_photo, otoImage,
                    new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
            otoName.setText(data.name);
            otoModel.setText("授课模式："+data.student_num);
            otoHour.setText("购买课时："+data.buy_class_hour+"课时");
            // unit_price goes in as the format argument of the mall_cost string resource, not
            // concatenated like the other labels.
            otoPrice.setText(ParentApplication.getContext().getString(R.string.mall_cost, data.unit_price));
            otoCampus.setText("上课校区："+data.campus_name);

            otoChild.setText("上课孩子："+data.student_name);
        }else if (CityCodes.OrderType.RollingType.getValue() == data.order_type){
            // otoModel is hidden here because this branch never sets its text.
            otoModel.setVisibility(View.GONE);
            otoLayout.setVisibility(View.VISIBLE);
            lessonLayout.setVisibility(View.GONE);
            ivOtoTips.setVisibility(View.GONE);

            ImageLoader.load(ParentApplication.getContext(), data.small_photo, otoImage,
                    new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
            otoName.setText(data.name);
            otoHour.setText("购买课时："+data.buy_class_hour+"课时");
            otoPrice.setText(ParentApplication.getContext().getString(R.string.mall_cost, data.unit_price));
            otoCampus.setText("上课校区："+data.campus_name);

            otoChild.setText("上课孩子："+data.student_name);
        }
    }
}
