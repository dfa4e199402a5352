/*
 * Shows one ImageView page per banner, loading the banner's image and sending its link and title
 * to the click listener when tapped. With looping on and at least two banners, getCount returns
 * real × LOOPS, and instantiateItem folds each pager position back through getRealPosition to pick
 * its banner. setData and setLoopEnabled both call notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, the pager then drops and rebuilds its pages rather than keeping stale
 * ones.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renteto.parents.api.response.HomePageImgResponse.ResultBean.BannerBean;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.List;

/**
 * Banner pages for an AutoScrollViewPager. With looping on and two or more banners the pager gets
 * LOOPS copies of them, so it can keep turning one way; getRealPosition maps a page back to its
 * banner. Without banners it shows one default picture.
 */
public class AutoScrollViewPagerAdapter extends PagerAdapter {
    /**
     * With three banners and looping on, the pager has 300 pages, and page 299 shows banner 299 %
     * 3 = 2.
     */
    private static final int LOOPS = 100;

    public interface OnBannerClickListener {
        void onBannerClick(String link, String title);
    }

    private List<BannerBean> banners;
    private boolean loopEnabled;
    private OnBannerClickListener listener;

    public AutoScrollViewPagerAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setData(List<BannerBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        notifyDataSetChanged();
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public int getRealCount() {
        return banners == null ? 0 : banners.size();
    }

    /**
     * With no banners this returns 0 rather than dividing by zero; otherwise the modulo maps a
     * looped position back into 0..real-1.
     */
    public int getRealPosition(int position) {
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        // An empty or null list still gives one page, so the default picture shows. A single
        // banner never loops, even with looping on.
        return real == 0 ? 1 : loopEnabled && real > 1 ? real * LOOPS : real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default picture is set before any loading, so the empty-list page, which gets no
        // image load and no click handler, keeps it.
        page.setImageResource(R.mipmap.banner_default);
        if (getRealCount() > 0) {
            final BannerBean banner = banners.get(getRealPosition(position));
            ImageLoader.load(container.getContext(), banner.img, page);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so a listener set after the pages
                    // were built still gets the clicks.
                    if (listener != null) {
                        listener.onBannerClick(banner.link, banner.title);
                    }
                }
            });
        }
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

    @Override
    public int getItemPosition(Object object) {
        // Every page reports itself as gone, so notifyDataSetChanged rebuilds all pages, which is
        // how new banners or a loop change become visible.
        return POSITION_NONE;
    }
}
