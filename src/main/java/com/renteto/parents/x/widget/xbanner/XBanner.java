/*
 * Picture carousel of the IXiaoStar home page: one page per model, filled by the caller's
 * BannerImageLoader; turns every 3 seconds while auto-play is on and it is on screen, and reports
 * taps with the model and its position.
 */
package com.renteto.parents.x.widget.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    public interface OnBannerItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface BannerImageLoader {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private static final long INTERVAL = 3000;
    /**
     * Models as passed to setBannerData; the adapter reads them by position, and each one becomes
     * a page.
     */
    private final List<Object> models = new ArrayList<>();
    private final ViewPager pager;
    /**
     * Requested auto-play state. It is kept across detach so onAttachedToWindow can resume it.
     */
    private boolean autoPlay;
    private OnBannerItemClickListener clickListener;
    private BannerImageLoader imageLoader;

    /**
     * Moves to the next page and wraps with the modulo, for example from page 3 of 4 models back
     * to 0. It then reposts itself until it is removed.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Without a loader the page stays an empty ImageView; setBannerImageLoader
                // rebuilds the pages so they get loaded.
                if (imageLoader != null) {
                    imageLoader.loadBanner(XBanner.this, models.get(position), page, position);
                }
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Looks up the model by the page's position when the click happens.
                            clickListener.onItemClick(XBanner.this, models.get(position), page, position);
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
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so new data or a
                // new loader shows at once.
                return POSITION_NONE;
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing the pending turn first keeps repeated calls from running several loops at once.
        removeCallbacks(turn);
        // Posts only while attached, when there is a window token; otherwise onAttachedToWindow
        // starts the loop later.
        if (autoPlay && getWindowToken() != null) {
            postDelayed(turn, INTERVAL);
        }
    }

    public void setBannerData(List<?> data) {
        models.clear();
        // data must not be null.
        models.addAll(data);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        clickListener = listener;
    }

    public void setBannerImageLoader(BannerImageLoader loader) {
        imageLoader = loader;
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the saved flag again, so auto-play requested before attaching, or before a
        // detach, starts now.
        setAutoPlayAble(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off screen; the autoPlay flag itself is left unchanged.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
