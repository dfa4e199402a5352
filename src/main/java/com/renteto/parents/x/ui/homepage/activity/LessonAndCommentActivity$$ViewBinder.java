/*
 * Binds the indicator, pager and toolbar fields of LessonAndCommentActivity by their ids and nulls
 * all three in unbind. Each lookup uses findRequiredView, so a layout that lacks any of these ids
 * fails while binding. castView then checks each view against its field's type.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class LessonAndCommentActivity$$ViewBinder<T extends LessonAndCommentActivity>
    implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    target.myChildWorkPager = finder.castView(view, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clearing all three fields drops the view references once the binding is released.
   */
  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.myChildWorkPager = null;
    target.toolbar = null;
  }
}
