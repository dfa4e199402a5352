/*
 * Binds the ticker holder's two fields, the container layout and the flipper, each looked up by id
 * as a required view and cast.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$MarqueeViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.MarqueeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.marqueeLayout = finder.castView((View) finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'"), R.id.marqueeLayout, "field 'marqueeLayout'");
        // The flipper is looked up the same way as the container. A missing id fails the bind,
        // since both views are required.
        target.viewFlipper = finder.castView((View) finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'"), R.id.viewFlipper, "field 'viewFlipper'");
    }

    @Override
    public void unbind(T target) {
        // Both fields are cleared on unbind, in the same order they were bound.
        target.marqueeLayout = null;
        target.viewFlipper = null;
    }
}
