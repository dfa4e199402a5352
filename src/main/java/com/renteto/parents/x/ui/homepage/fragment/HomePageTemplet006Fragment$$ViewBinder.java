/*
 * Wires the fragment's view fields to views found in its inflated layout, and later clears them.
 * bind looks up each id under source through the finder, casts the view to the field's declared
 * type and stores it on the target. The three linearLayout rows also get a click listener that
 * forwards to the target's onClick. unbind nulls the same fields, so the fields are only usable
 * between a bind and the matching unbind.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * T may be the fragment or any subclass, so one binder serves subclasses that keep these fields.
 */
public class HomePageTemplet006Fragment$$ViewBinder<T extends HomePageTemplet006Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent under source, and
    // the quoted text names the field in that error, so every id listed here must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    // castView converts to the field's declared type, so a layout view of an incompatible class
    // fails here with the field named.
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
    // The layout id swipe_target is stored in the field scroller; renaming the id in the layout
    // means changing both lookups here.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // statusBarPlaceHolder is declared as a plain View, so no cast is needed.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.marqueeCardView, "field 'marqueeCardView'");
    target.marqueeCardView = finder.castView(view, R.id.marqueeCardView, "field 'marqueeCardView'");
    view = finder.findRequiredView(source, R.id.img_01, "field 'img_01'");
    target.img_01 = finder.castView(view, R.id.img_01, "field 'img_01'");
    view = finder.findRequiredView(source, R.id.img_02, "field 'img_02'");
    target.img_02 = finder.castView(view, R.id.img_02, "field 'img_02'");
    view = finder.findRequiredView(source, R.id.img_03, "field 'img_03'");
    target.img_03 = finder.castView(view, R.id.img_03, "field 'img_03'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.tv_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.tv_03, "field 'tv_03'");
    // The message names both the field and onClick because this one view is stored and also used
    // as a click source.
    view = finder.findRequiredView(source, R.id.linearLayout_01, "field 'linearLayout_01' and method 'onClick'");
    target.linearLayout_01 = finder.castView(view, R.id.linearLayout_01, "field 'linearLayout_01'");
    // A debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so the anonymous listener can capture it, and passing clickedView lets
        // onClick switch on the clicked id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_02, "field 'linearLayout_02' and method 'onClick'");
    target.linearLayout_02 = finder.castView(view, R.id.linearLayout_02, "field 'linearLayout_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The third row is bound the same way, and all three listeners share the single onClick
    // method.
    view = finder.findRequiredView(source, R.id.linearLayout_03, "field 'linearLayout_03' and method 'onClick'");
    target.linearLayout_03 = finder.castView(view, R.id.linearLayout_03, "field 'linearLayout_03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind remain attached to
    // the views themselves.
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
    target.marqueeCardView = null;
    target.img_01 = null;
    target.img_02 = null;
    target.img_03 = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.linearLayout_01 = null;
    target.linearLayout_02 = null;
    target.linearLayout_03 = null;
  }
}
