/*
 * Fills and clears the five @Bind fields of a RollingViewHolder for ButterKnife. bind looks up
 * each id in the source view and casts the result into its field, and unbind sets every field back
 * to null. The holder's constructor reaches bind through ButterKnife.bind.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RollingCourseAdapter$RollingViewHolder$$ViewBinder<T extends RollingCourseAdapter.RollingViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with an error that names the quoted field when the id is
        // absent. castView then fits the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
        target.jie = finder.castView(view, R.id.jie, "field 'jie'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
        target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
    }

    @Override
    public void unbind(T target) {
        // Once these are nulled, the holder keeps no references to its views until bind runs
        // again.
        target.image = null;
        target.title = null;
        target.jie = null;
        target.address = null;
        target.distanceCounter = null;
    }
}
