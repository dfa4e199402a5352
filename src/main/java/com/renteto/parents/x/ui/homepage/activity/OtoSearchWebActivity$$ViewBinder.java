/*
 * ButterKnife binder for the activity. bind looks up the required R.id.container view in the
 * source, casts it, and assigns it to the container field; unbind sets that field back to null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OtoSearchWebActivity$$ViewBinder<T extends OtoSearchWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
    }

    @Override public void unbind(T target) {
        target.container = null;
    }
}
