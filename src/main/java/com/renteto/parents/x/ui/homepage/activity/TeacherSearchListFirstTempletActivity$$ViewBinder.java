/*
 * Connects each view field of TeacherSearchListFirstTempletActivity to its view in the inflated
 * layout, and clears those fields again on unbind. bind finds each view by id and casts it to the
 * field's declared type. A missing view fails with a message naming the field.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * Typed on the activity or a subclass, so the same binder serves any T that extends it.
 */
public class TeacherSearchListFirstTempletActivity$$ViewBinder<T extends TeacherSearchListFirstTempletActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView locates the view by id and fails if it is
     * absent, then castView converts it to the field's type. Each description string names the
     * field in any error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
        view = finder.findRequiredView(source, R.id.ivRrecommend, "field 'ivRrecommend'");
        target.ivRrecommend = finder.castView(view, R.id.ivRrecommend, "field 'ivRrecommend'");
        view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
        target.locationFilterHolder = finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
        view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
        target.locationFilter = finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
        view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
        // covering and filterDivider are declared as plain View, so they are assigned without
        // castView.
        target.covering = view;
        view = finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
        target.filterDivider = view;
        view = finder.findRequiredView(source, R.id.otherFilter, "field 'otherFilter'");
        target.otherFilter = finder.castView(view, R.id.otherFilter, "field 'otherFilter'");
        view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
        target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.otherFilterHolder, "field 'otherFilterHolder'");
        target.otherFilterHolder = finder.castView(view, R.id.otherFilterHolder, "field 'otherFilterHolder'");
        view = finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
        target.sortFilterHolder = finder.castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
        view = finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
        target.sortFilter = finder.castView(view, R.id.sortFilter, "field 'sortFilter'");
        view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
        target.categoryFilter = finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
        view = finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'");
        target.tvClassDate = finder.castView(view, R.id.tvClassDate, "field 'tvClassDate'");
        view = finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'");
        target.filterGoodType = finder.castView(view, R.id.filterGoodType, "field 'filterGoodType'");
        view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
        target.categoryFilterHolder = finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
    }

    /**
     * Nulls every reference set in bind, so the activity keeps no views after unbinding; any field
     * added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.emptyPage = null;
        target.ivRrecommend = null;
        target.locationFilterHolder = null;
        target.locationFilter = null;
        target.covering = null;
        target.filterDivider = null;
        target.otherFilter = null;
        target.searchButton = null;
        target.search = null;
        target.otherFilterHolder = null;
        target.sortFilterHolder = null;
        target.sortFilter = null;
        target.categoryFilter = null;
        target.tvClassDate = null;
        target.filterGoodType = null;
        target.categoryFilterHolder = null;
    }
}
