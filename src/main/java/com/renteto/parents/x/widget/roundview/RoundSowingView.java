/*
 * Pages of category icons: setData splits the items into pages of `number` items, inflates the
 * item layout for each page and lets the listener fill it; the grids it registers get number / 2
 * columns (two rows a page). Dots under the pages show the current one when the indicator is on.
 */
package com.renteto.parents.x.widget.roundview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RoundSowingView extends LinearLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * One inflated view per page, built by setData; the adapter adds and removes these same views
     * instead of creating new ones.
     */
    private final List<View> pages = new ArrayList<>();
    /**
     * Items per page, at least 1. Both setData and addGridView read it, so it should be set before
     * either is called.
     */
    private int number = 10;
    /**
     * Layout resource inflated for each page; it must be set before setData.
     */
    private int itemLayout;
    private RoundSowingListener listener;

    public RoundSowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop the old pages, so the list built
                // by setData is shown.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // A height of 0 with weight 1 gives the pager all the height left over after the dots row.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Items on one page. */
    public void setNumber(int number) {
        // A value below 1 becomes 1; with 0, the page loop in setData would never pass the end of
        // the data.
        this.number = Math.max(1, number);
    }

    public void setIndicatorVisibile(boolean visible) {
        // Only hides or shows the dots; the pages and the dot highlighting go on as before.
        dots.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setiDynamicSore(RoundSowingListener listener) {
        // Must be set before setData, which calls it once for each page.
        this.listener = listener;
    }

    public RoundSowingView setItemLayout(int layoutRes) {
        itemLayout = layoutRes;
        return this;
    }

    public void addGridView(GridView gridView) {
        // Two rows a page: a number of 10 gives 5 columns, and a number of 1 still gives 1 column.
        // The number is read at call time, so a later setNumber does not change grids already set
        // up.
        gridView.setNumColumns(Math.max(1, number / 2));
    }

    public void setData(List data) {
        pages.clear();
        dots.removeAllViews();
        // Dot diameter of 5 dp, truncated to pixels. The side margins are half of it, and the top
        // and bottom margins are one full diameter.
        int size = (int) (5 * getResources().getDisplayMetrics().density);
        // One page for each started block of number items: 23 items with a number of 10 give pages
        // 0, 1 and 2, holding items 0–9, 10–19 and 20–22. data must not be null.
        for (int page = 0; page * number < data.size(); page++) {
            // Inflating against the pager without attaching gives the page its layout params; the
            // adapter attaches it later.
            View view = LayoutInflater.from(getContext()).inflate(itemLayout, pager, false);
            pages.add(view);
            if (listener != null) {
                // The sublist is a view backed by data, not a copy.
                listener.onGridBind(view, page, data.subList(page * number, Math.min(data.size(), (page + 1) * number)));
            }
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFBBBBBB);
            View dotView = new View(getContext());
            dotView.setBackgroundDrawable(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dots.addView(dotView, lp);
        }
        pager.getAdapter().notifyDataSetChanged();
        // Returns to the first page. Dot 0 is highlighted directly because onPageSelected is not
        // reported when the pager already shows page 0.
        pager.setCurrentItem(0, false);
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
