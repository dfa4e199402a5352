/*
 * Fills CampusDetailActivity's view fields from its layout and clears them again. bind looks up
 * each id as a required view and casts it to the field's type; unbind nulls the same set of
 * fields. A field added to one method needs a matching line in the other.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;

/**
 * Typing the target as T lets this binder also serve subclasses of CampusDetailActivity.
 */
public class CampusDetailActivity$$ViewBinder<T extends CampusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout; the quoted field name
    // is used in that error message.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.contents, "field 'contents'");
    target.contents = finder.castView(view, R.id.contents, "field 'contents'");
    view = finder.findRequiredView(source, R.id.campusDefaultBanner, "field 'campusDefaultBanner'");
    target.campusDefaultBanner = finder.castView(view, R.id.campusDefaultBanner, "field 'campusDefaultBanner'");
    view = finder.findRequiredView(source, R.id.campusBanner, "field 'campusBanner'");
    target.campusBanner = finder.castView(view, R.id.campusBanner, "field 'campusBanner'");
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
    target.studentCounter = finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.pageIndicator, "field 'pageIndicator'");
    view = finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'");
    target.navigationIcon = finder.castView(view, R.id.navigationIcon, "field 'navigationIcon'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    // menuArea and toApplyIntroduce are declared as plain View, so they are assigned without a
    // cast.
    target.menuArea = view;
    view = finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.toApplyIntroduce, "field 'toApplyIntroduce'");
    target.toApplyIntroduce = view;
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference here means the activity no longer holds its views after unbinding.
    target.tabs = null;
    target.contents = null;
    target.campusDefaultBanner = null;
    target.campusBanner = null;
    target.courseCounter = null;
    target.studentCounter = null;
    target.pageIndicator = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.appbarLayout = null;
    target.search = null;
    target.toApplyIntroduce = null;
  }
}
