/*
 * ButterKnife binder for the activity's thirteen bound views. bind looks up each required view by
 * id and assigns it to the matching field, casting it to the field's type. covering and
 * filterDivider are plain View fields, so the found view is assigned to them directly. unbind sets
 * every field back to null, so none of them holds a view after unbinding.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RollingCourseActivity$$ViewBinder<T extends RollingCourseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is missing from the
        // layout. castView does the same when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
        view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
        target.locationFilterHolder = finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
        view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
        target.locationFilter = finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
        view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
        // No cast is needed here, because the field is declared as View.
        target.covering = view;
        view = finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
        target.filterDivider = view;
        view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
        target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
        target.categoryFilter = finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
        view = finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'");
        target.tvClassDate = finder.castView(view, R.id.tvClassDate, "field 'tvClassDate'");
        view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
        target.categoryFilterHolder = finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override public void unbind(T target) {
        // Every field bound above is set to null here, so the activity holds none of these views
        // once unbind has run.
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.emptyPage = null;
        target.locationFilterHolder = null;
        target.locationFilter = null;
        target.covering = null;
        target.filterDivider = null;
        target.searchButton = null;
        target.search = null;
        target.categoryFilter = null;
        target.tvClassDate = null;
        target.categoryFilterHolder = null;
        target.toolbar = null;
    }
}
