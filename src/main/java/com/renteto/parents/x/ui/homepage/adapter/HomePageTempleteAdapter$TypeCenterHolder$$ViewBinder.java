/*
 * Connects the center-row holder's fields to its views. bind finds each view by id in source,
 * casts it to the field type and stores it on the holder, and unbind clears the same fields.
 * findRequiredView fails when an id is absent, and its error names the quoted field.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteAdapter$TypeCenterHolder$$ViewBinder<T extends HomePageTempleteAdapter.TypeCenterHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy'");
        target.llGroupBuy = (LinearLayout) finder.castView(view, R.id.llGroupBuy, "field 'llGroupBuy'");
        view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
        target.marqueeLayout = (LinearLayout) finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
        view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
        target.viewFlipper = (ViewFlipper) finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the holder drop its views after unbinding.
        target.llGroupBuy = null;
        target.marqueeLayout = null;
        target.viewFlipper = null;
    }
}
