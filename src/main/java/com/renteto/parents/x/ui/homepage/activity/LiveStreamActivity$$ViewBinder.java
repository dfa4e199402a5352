/*
 * Binds the indicator, pager and back-arrow fields of LiveStreamActivity by their ids and nulls
 * all three in unbind. Each lookup uses findRequiredView, so a layout missing any of these ids
 * fails while binding. castView then checks each view against its field's type.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class LiveStreamActivity$$ViewBinder<T extends LiveStreamActivity>
    implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    target.myChildWorkPager = finder.castView(view, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the view references once the binding is released.
    target.indicator = null;
    target.myChildWorkPager = null;
    target.ivBack = null;
  }
}
