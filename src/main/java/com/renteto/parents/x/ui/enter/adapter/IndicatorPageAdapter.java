/*
 * Feeds an indicator-backed pager with one full-bleed image page per drawable resource id and one
 * dot view per page. Pages reuse recycled views through PageViewHolder, whose fields ButterKnife
 * fills. Only the last page shows a clickable container that reports to the ExperienceListener,
 * which may be null.
 */
package com.renteto.parents.x.ui.enter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class IndicatorPageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    /**
     * Drawable resource ids, one per page, indexed by page position.
     */
    private Integer[] images;
    ExperienceListener listener;

    public IndicatorPageAdapter(Integer[] images, ExperienceListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages rather than failing.
        return images == null ? 0 : images.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_indicator_dot, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        PageViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_indicator_page, container, false);
            holder = new PageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PageViewHolder) convertView.getTag();
        }
        // Visibility is set on both branches because a recycled view may come from the last page.
        // With 3 images, positions 0 and 1 hide the container and position 2 shows it.
        if (getCount() - 1 != position) {
            holder.experienceContainer.setVisibility(View.GONE);
        } else {
            holder.experienceContainer.setVisibility(View.VISIBLE);
            holder.experience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the click do nothing.
                    if (null != listener)
                        listener.onExperienceClick();
                }
            });
        }
        holder.indicatorPageImage.setImageResource(images[position]);
        return convertView;
    }

    /**
     * Caches the three child views of one inflated page so that rebinding skips view lookups.
     */
    class PageViewHolder {
        @Bind(R.id.indicatorPageImage)
        ImageView indicatorPageImage;
        @Bind(R.id.experience)
        TextView experience;
        @Bind(R.id.experienceContainer)
        LinearLayout experienceContainer;

        public PageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ExperienceListener {
        void onExperienceClick();
    }
}
