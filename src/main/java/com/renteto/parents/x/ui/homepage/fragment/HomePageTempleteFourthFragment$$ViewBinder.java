/*
 * Binds the fragment's annotated view fields from the inflated layout and routes menu clicks to
 * onViewClick, in the way ButterKnife handles @Bind and @OnClick. bind looks up each id with
 * findRequiredView, so a layout missing any of these ids fails at bind time. unbind nulls every
 * field, which is why the fragment's dot helpers check for a null container.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;

public class HomePageTempleteFourthFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteFourthFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
    // Declared as a plain View in the fragment, so no cast is applied.
    target.coveringVercital = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    target.autoScrollDotsContainer = finder.castView(view, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClick'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while another bound
    // click is still being handled, then forwards the clicked view to onViewClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.tv_campus_name, "field 'tv_campus_name'");
    target.tv_campus_name = finder.castView(view, R.id.tv_campus_name, "field 'tv_campus_name'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so no view outlives the layout; code running after unbind sees null
    // views.
    target.city = null;
    target.coveringVercital = null;
    target.banner = null;
    target.autoScrollDotsContainer = null;
    target.menu = null;
    target.featuredCategories = null;
    target.tv_campus_name = null;
  }
}
