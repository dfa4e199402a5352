/*
 * Assigns every @Bind field of HomePageTempletefifthFragment by looking up its id in the source
 * through the ButterKnife Finder, and clears those fields again on unbind. bind must run before
 * any fragment code reads the fields; after unbind the fragment's null checks, as in
 * selectBannerDot and addBannerDots, are all that keeps later calls from failing. Only the menu
 * view also gets a click listener, which forwards to onViewClick.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;

/**
 * The type bound lets the same binder fill the fields of the fragment or of any subclass of it.
 */
public class HomePageTempletefifthFragment$$ViewBinder<T extends HomePageTempletefifthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the source
    // view, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    // castView converts the found view to the field's declared type and fails with the same
    // description if the view has another type.
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
    // coveringVercital and statusBarPlaceHolder are declared as plain View, so they are assigned
    // without a cast.
    target.coveringVercital = view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.titleArea, "field 'titleArea'");
    target.titleArea = finder.castView(view, R.id.titleArea, "field 'titleArea'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    target.autoScrollDotsContainer = finder.castView(view, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.searchOutContainer, "field 'searchOutContainer'");
    target.searchOutContainer = finder.castView(view, R.id.searchOutContainer, "field 'searchOutContainer'");
    view = finder.findRequiredView(source, R.id.titleAreaOut, "field 'titleAreaOut'");
    target.titleAreaOut = finder.castView(view, R.id.titleAreaOut, "field 'titleAreaOut'");
    view = finder.findRequiredView(source, R.id.searchHead, "field 'searchHead'");
    target.searchHead = finder.castView(view, R.id.searchHead, "field 'searchHead'");
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
    // The description names both the field and the method because this one lookup serves the @Bind
    // field and the @OnClick handler.
    view = finder.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClick'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the
    // category popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
  }

  /**
   * Only the fields are cleared; the click listener set on menu stays attached to that view.
   */
  @Override public void unbind(T target) {
    target.city = null;
    target.coveringVercital = null;
    target.search = null;
    target.titleArea = null;
    target.scroller = null;
    target.statusBarPlaceHolder = null;
    target.banner = null;
    target.autoScrollDotsContainer = null;
    target.featuredCategories = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.searchOutContainer = null;
    target.titleAreaOut = null;
    target.searchHead = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.menu = null;
    target.searchContainer = null;
  }
}
