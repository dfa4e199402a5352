/*
 * Finds the required container view by id, casts it to LinearLayout and assigns it to the
 * activity, and unbind clears that reference again. ButterKnife's findRequiredView fails at bind
 * time if the layout has no view with that id.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusSearchWebViewActivity$$ViewBinder<T extends CampusSearchWebViewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }

}
