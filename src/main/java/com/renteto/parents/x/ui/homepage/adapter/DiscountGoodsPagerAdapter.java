/*
 * Shows discounted courses as a ViewPager carousel, one page per course. Each page is inflated and
 * filled by HomeRows with the teacher photo, name, goodsInfo text and formatted price. A tap on a
 * page opens that course's details by its id.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;

import java.util.List;

/** The discount carousel: one page per discounted course; a tap opens the course. */
public class DiscountGoodsPagerAdapter extends PagerAdapter {
    private final List<HotGoodsBean> goods;
    private final Activity activity;

    public DiscountGoodsPagerAdapter(List<HotGoodsBean> goods, Activity activity) {
        this.goods = goods;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list must not be null; each entry is one page.
        return goods.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // final lets the click listener below open the course shown on this page.
        final HotGoodsBean item = goods.get(position);
        View page = HomeRows.inflate(container);
        // The mall_cost string resource formats the price, and the info text comes from
        // HotGoodsAdapter.goodsInfo.
        HomeRows.bind(page, item.teacher_photo, item.name, HotGoodsAdapter.goodsInfo(item), activity.getString(R.string.mall_cost, item.mall_cost));
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailsActivity.start(activity, item.id);
            }
        });
        // The page added here is the object returned, which isViewFromObject and destroyItem
        // depend on.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
