/*
 * Each lesson becomes a ViewPager page built on demand through HomeRows. The inflated view is the
 * page itself and also serves as the page's key, which instantiateItem, isViewFromObject and
 * destroyItem all rely on.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.StudentLessonResponse;

import java.util.List;

/** The children's coming lessons, one page each: course, child and campus, date. */
public class GrabDiscountAdapter extends PagerAdapter {
    /**
     * Kept as given, not copied, so edits to the caller's list show only after the pager is
     * notified; null is allowed.
     */
    private final List<StudentLessonResponse.ResultBean> lessons;

    public GrabDiscountAdapter(List<StudentLessonResponse.ResultBean> lessons, Context context) {
        this.lessons = lessons;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return lessons == null ? 0 : lessons.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        StudentLessonResponse.ResultBean lesson = lessons.get(position);
        View page = HomeRows.inflate(container);
        // No image is passed, so HomeRows hides the picture. The subtitle joins student and campus
        // with two spaces, as "<student>  <campus>"; a null part prints as "null" through string
        // concatenation.
        HomeRows.bind(page, null, lesson.goods_name, lesson.student_name + "  " + lesson.campus_name, lesson.open_date);
        container.addView(page);
        // The returned view is the page's key, so isViewFromObject compares by identity and
        // destroyItem casts the key back to a View to remove it.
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
