/*
 * Loads one course by the goods id in its intent and fills in the image, name, price and a summary
 * line of teacher, campus, open and end dates and lesson count. The audition button opens the
 * booking screen for this course. The sign-up button opens the order screen with this course as
 * the only goods id. Both buttons read the course that is stored when the details arrive.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.Collections;

/** A course: teacher, campus, dates and lessons; while on sale it can be auditioned or signed up for. */
public class CourseDetailsActivity extends BaseMvpActivity {
    /**
     * Null until the details request succeeds; it is set from the response and read by both button
     * handlers.
     */
    private GoodsDetailResponse.Detail course;

    public static void start(Context context, String goodsId) {
        context.startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("goods_id", goodsId));
    }

    /**
     * Uses the fragment's host activity as the context, so a fragment caller starts the same
     * intent as an activity caller.
     */
    public static void start(Fragment fragment, String goodsId) {
        start(fragment.getActivity(), goodsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details_orders;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_course_detail_orders));
        findViewById(R.id.audition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAuditionActivity.start(CourseDetailsActivity.this, course.id, course.name);
            }
        });
        findViewById(R.id.signUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order screen takes a list of goods ids; a one-element list orders this
                // course alone, with the same type string the package screen sends.
                SubOrderActivity.start(CourseDetailsActivity.this, UserSession.getParentId(), Collections.singletonList(course.id), "2");
            }
        });
        showLoading();
        // The goods id comes only from the intent extra that start sets.
        addSubscription(ApiClient.request(new GoodsDetailParams.Builder().goodsId(getIntent().getStringExtra("goods_id")).build())
                .subscribe(new SubscriberAdapter<GoodsDetailResponse>() {
                    @Override
                    public void onSuccess(GoodsDetailResponse response) {
                        course = response.result;
                        // The default one-to-one image is shown while the photo loads and if it
                        // fails.
                        ImageLoader.load(CourseDetailsActivity.this, course.photo, (ImageView) findViewById(R.id.image),
                                new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
                        ((TextView) findViewById(R.id.goodsName)).setText(course.name);
                        ((TextView) findViewById(R.id.price)).setText(getString(R.string.mall_cost, course.mall_cost));
                        ((TextView) findViewById(R.id.info)).setText(getString(R.string.text_course_info_orders, course.teacher_name,
                                course.districtinfo, course.open_date, course.end_date, course.lesson_count));
                        // A course no longer on sale is shown but can be neither auditioned nor bought.
                        findViewById(R.id.buttons).setVisibility("1".equals(course.on_sale) ? View.VISIBLE : View.GONE);
                    }

                    // Both failure paths show the message and leave the fields and buttons as the
                    // layout has them.
                    @Override
                    public void onFailure(String code, String message) {
                        showError(message);
                    }

                    @Override
                    public void onError(String message) {
                        showError(message);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                }));
    }
}
