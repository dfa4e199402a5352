/*
 * Binds the fragment's annotated view fields from its layout and clears them again. bind looks up
 * each id with findRequiredView, which fails when the view is absent, and then casts it to the
 * field's type with castView, passing the field name as a label for error messages. unbind sets
 * every one of those fields back to null, so the fragment holds no view references after teardown.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageTempleteSecondFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    target.homeMessage = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'"), R.id.homeMessage, "field 'homeMessage'");
    target.homeMessageNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'"), R.id.homeMessageNum, "field 'homeMessageNum'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // statusBarPlaceHolder is declared as a plain View, so it skips the castView step.
    target.statusBarPlaceHolder = (View) finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.convenientBanner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
    target.featuredCategories = (FixedGridView) finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
    target.marqueeCardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.marqueeCardView, "field 'marqueeCardView'"), R.id.marqueeCardView, "field 'marqueeCardView'");
    target.viewFlipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'"), R.id.viewFlipper, "field 'viewFlipper'");
  }

  /**
   * Clears exactly the fields set in bind; any of these views read after this point is null.
   */
  @Override public void unbind(T target) {
    target.city = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.swipeToLoadLayout = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.convenientBanner = null;
    target.featuredCategories = null;
    target.marqueeCardView = null;
    target.viewFlipper = null;
  }
}
