/*
 * Binds the fragment's annotated view fields to views found in the given source, and clears them
 * again on unbind. bind looks up each id with the finder's findRequiredView, then castView
 * converts the view to the field's type. unbind sets every field back to null. The ids and fields
 * must match the @Bind annotations on HomePageTemplet008Fragment, so adding or renaming a bound
 * field needs the same change here.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplet008Fragment$$ViewBinder<T extends HomePageTemplet008Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field in the error raised when the view is missing or has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.city, "field 'city'");
        target.city = finder.castView(view, R.id.city, "field 'city'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
        target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
        view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
        target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        // Here the id swipe_target fills the field named scroller, so the field name and id
        // differ.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
        target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
        // No cast is needed because statusBarPlaceHolder is declared as a plain View.
        target.statusBarPlaceHolder = view;
        view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
        target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
        view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
        target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
        target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the fragment must not touch any of these fields: every one is null, so
        // calling a method on it throws NullPointerException.
        target.city = null;
        target.search = null;
        target.homeMessage = null;
        target.homeMessageNum = null;
        target.featuredCategories = null;
        target.swipeToLoadLayout = null;
        target.scroller = null;
        target.toolbar = null;
        target.statusBarPlaceHolder = null;
        target.searchIcon = null;
        target.searchContainer = null;
        target.convenientBanner = null;
        target.viewFlipper = null;
    }
}
