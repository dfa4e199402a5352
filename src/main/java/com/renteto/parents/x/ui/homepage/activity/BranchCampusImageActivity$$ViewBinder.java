/*
 * Looks up the activity's pager and counter text by id when ButterKnife binds it, failing on a
 * missing id, and clears both fields on unbind.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class BranchCampusImageActivity$$ViewBinder<T extends BranchCampusImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Nulling the fields keeps the activity from holding its views after unbind.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
  }
}
