/*
 * Binds the indicator and myEvaluationsPager fields of MyEvaluationsActivity to views looked up by
 * id. Each lookup fails with the field's name when the view is missing or has another type. unbind
 * nulls both fields, so the activity no longer holds the views.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyEvaluationsActivity$$ViewBinder<T extends MyEvaluationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (ScrollIndicatorView) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    target.myEvaluationsPager = (ViewPager) finder.castView(view, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.myEvaluationsPager = null;
  }
}
