/*
 * Fills the banner holder's carousel field by looking up its required view by id and casting it.
 * unbind clears the field.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$BannerViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.convenientBanner = finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field drops the holder's reference to the view once it is unbound.
        target.convenientBanner = null;
    }
}
