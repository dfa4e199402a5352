/*
 * Connects the fragment's @Bind fields to views. bind looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target. For the eight ids handled by
 * onViewClick it also attaches a DebouncingOnClickListener that forwards the click. unbind
 * reverses the field side, nulling each field so the fragment drops its view references once the
 * view is torn down. The ids, field names and click handlers here must stay in step with the
 * annotations in the fragment.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * T is bounded by the fragment type so bind and unbind can assign its package-visible fields
 * directly.
 */
public class HomePageTempleteThirdFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener receives the clicked view as a parameter
    // rather than capturing this variable.
    View view;
    // findRequiredView fails with an error naming this description if the layout has no such id,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    // castView converts the found view to the field's type, reusing the id and description in its
    // error if the types do not match.
    target.city = finder.castView(view, R.id.city, "field 'city'");
    // The description names both the field and onViewClick because this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens the search screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Every listener calls the same onViewClick, which tells the sources apart by the view's
          // id.
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // No cast is needed because the field is declared as a plain View.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.titlebarNormal, "field 'titlebarNormal'");
    target.titlebarNormal = finder.castView(view, R.id.titlebarNormal, "field 'titlebarNormal'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.selectTeacher, "field 'selectTeacher' and method 'onViewClick'");
    target.selectTeacher = finder.castView(view, R.id.selectTeacher, "field 'selectTeacher'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.selectCampus, "field 'selectCampus' and method 'onViewClick'");
    target.selectCampus = finder.castView(view, R.id.selectCampus, "field 'selectCampus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    // The hidden tab buttons forward to the same handler as the visible ones, so a click on either
    // row switches tabs.
    view = finder.findRequiredView(source, R.id.selectTeacherHiden, "field 'selectTeacherHiden' and method 'onViewClick'");
    target.selectTeacherHiden = finder.castView(view, R.id.selectTeacherHiden, "field 'selectTeacherHiden'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.selectCampusHiden, "field 'selectCampusHiden' and method 'onViewClick'");
    target.selectCampusHiden = finder.castView(view, R.id.selectCampusHiden, "field 'selectCampusHiden'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.courseActionLayout, "field 'courseActionLayout'");
    target.courseActionLayout = finder.castView(view, R.id.courseActionLayout, "field 'courseActionLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    // The three function images are wired here even while hidden; clicks can only arrive once
    // showFunctions makes them visible.
    view = finder.findRequiredView(source, R.id.courseClassify, "field 'courseClassify' and method 'onViewClick'");
    target.courseClassify = finder.castView(view, R.id.courseClassify, "field 'courseClassify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.otoCourse, "field 'otoCourse' and method 'onViewClick'");
    target.otoCourse = finder.castView(view, R.id.otoCourse, "field 'otoCourse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rollingCourse, "field 'rollingCourse' and method 'onViewClick'");
    target.rollingCourse = finder.castView(view, R.id.rollingCourse, "field 'rollingCourse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    // Layout containers from here on are stored as fields only, with no listeners attached.
    view = finder.findRequiredView(source, R.id.actionLayout, "field 'actionLayout'");
    target.actionLayout = finder.castView(view, R.id.actionLayout, "field 'actionLayout'");
    view = finder.findRequiredView(source, R.id.actionLayoutOut, "field 'actionLayoutOut'");
    target.actionLayoutOut = finder.castView(view, R.id.actionLayoutOut, "field 'actionLayoutOut'");
    view = finder.findRequiredView(source, R.id.actionLayoutContainer, "field 'actionLayoutContainer'");
    target.actionLayoutContainer = finder.castView(view, R.id.actionLayoutContainer, "field 'actionLayoutContainer'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.sloganView, "field 'sloganView'");
    target.sloganView = finder.castView(view, R.id.sloganView, "field 'sloganView'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
    target.marqueeLayout = finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
  }

  @Override
  public void unbind(T target) {
    // The order mirrors bind, and any field added to bind must also be nulled here so no stale
    // view reference remains.
    target.city = null;
    target.search = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.searchIcon = null;
    target.searchContainer = null;
    target.titlebarNormal = null;
    target.convenientBanner = null;
    target.selectTeacher = null;
    target.selectCampus = null;
    target.selectTeacherHiden = null;
    target.selectCampusHiden = null;
    target.courseActionLayout = null;
    target.swipe_target = null;
    target.courseClassify = null;
    target.otoCourse = null;
    target.rollingCourse = null;
    target.actionLayout = null;
    target.actionLayoutOut = null;
    target.actionLayoutContainer = null;
    target.swipeToLoadLayout = null;
    target.sloganView = null;
    target.viewFlipper = null;
    target.featuredCategories = null;
    target.marqueeLayout = null;
  }
}
