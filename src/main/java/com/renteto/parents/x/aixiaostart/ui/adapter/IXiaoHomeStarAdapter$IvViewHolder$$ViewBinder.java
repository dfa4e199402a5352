/*
 * Finds the image row's required background ImageView by id and assigns it, cast, to
 * iv_background.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$IvViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.IvViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.iv_background = finder.castView((View) finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'"), R.id.iv_background, "field 'iv_background'");
    }

    @Override
    public void unbind(T target) {
        // Nulls iv_background on unbind so the holder stops referring to the view.
        target.iv_background = null;
    }
}
