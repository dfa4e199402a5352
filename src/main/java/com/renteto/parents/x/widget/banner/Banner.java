/*
 * Home-page banner: a pager of banner pictures with page dots that, once started, turns to the
 * next page every 3 seconds (pausing while touched) and reports taps to its BannerClickListener.
 */
package com.renteto.parents.x.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renteto.parents.api.response.HomePageImgResponse.ResultBean.BannerBean;
import com.renteto.parents.x.widget.banner.holder.BannerViewHolder;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /**
     * Delay in milliseconds between automatic page turns, and before the first turn after start().
     */
    private static final long INTERVAL = 3000;
    /**
     * Backing list of the adapter; setData replaces its contents in place, so the adapter and the
     * turn runnable always read the current banners.
     */
    private final List<BannerBean> banners = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Builds and binds every page. setHolder or setImageLoader replace it; until then a default
     * holder is used.
     */
    private BannerViewHolder holder = new BannerViewHolder();
    private BannerClickListener listener;
    /**
     * True between start() and stopTurning(); dispatchTouchEvent pauses and resumes turning only
     * while it is set.
     */
    private boolean turning;

    /**
     * Advances one page and then reposts itself, so once posted it keeps running until
     * removeCallbacks. Example: with 3 banners on page 2, (2 + 1) % 3 = 0 wraps back to the first
     * page. With zero or one banner it does not turn but still reposts.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (banners.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final BannerBean banner = banners.get(position);
                // The holder field is read when a page is created, so a new holder only affects
                // pages built after the next notifyDataSetChanged.
                View page = holder.createView(getContext());
                holder.bind(page, banner);
                // The listener field is read at click time, so setOnBannerClickListener also works
                // for pages already shown.
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBannerClick(banner);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which
                // is how setData and setHolder refresh pages already on screen.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        // The dots sit centred on the bottom edge over the pager, lifted 8 dp.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
    }

    private int dp(int dp) {
        // Converts dp to pixels and rounds to the nearest pixel: 6 dp at density 2.75 is 16.5,
        // plus 0.5 is 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows these banners (null shows none), from the first. */
    public Banner setData(List<BannerBean> data) {
        banners.clear();
        if (data != null) {
            banners.addAll(data);
        }
        pager.getAdapter().notifyDataSetChanged();
        dots.removeAllViews();
        // Because the size check is in the loop condition, no dots are made for zero or one
        // banner.
        for (int i = 0; banners.size() > 1 && i < banners.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFFFFF);
            View view = new View(getContext());
            view.setBackgroundDrawable(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(view, lp);
        }
        // Returns to the first page without animation. onPageSelected is not reported when the
        // pager is already on page 0, so the first dot is highlighted directly.
        pager.setCurrentItem(0, false);
        selectDot(0);
        return this;
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The current dot is fully opaque and the others are at 40 percent.
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    public Banner setHolder(BannerViewHolder holder) {
        this.holder = holder;
        // Rebuilds the pages so they are created again with the new holder.
        pager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public Banner setImageLoader(BannerImageLoader loader) {
        // Wraps the loader in a new holder, which replaces any holder set before.
        return setHolder(new BannerViewHolder(loader));
    }

    public Banner setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts turning the pages. */
    public void start() {
        turning = true;
        // Removing the pending turn first keeps repeated start() calls from stacking several turn
        // loops. The first turn comes a full interval later.
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A touch cancels the pending turn so the page does not move under the finger.
                // Release or cancel restarts turning through start(), which again waits a full
                // interval.
                removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                start();
            }
        }
        // The event is always passed on, so swipes and taps work whether or not turning is on.
        return super.dispatchTouchEvent(ev);
    }
}
