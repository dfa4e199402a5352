/*
 * Looks up the required nested list view by its id and stores it, cast, in the hot goods holder's
 * rvtype field.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$HotGoodsViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.rvtype = finder.castView((View) finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'"), R.id.rv_homepageradapter_artist, "field 'rvtype'");
    }

    @Override
    public void unbind(T target) {
        // Clearing rvtype on unbind drops the holder's reference to the nested list.
        target.rvtype = null;
    }
}
