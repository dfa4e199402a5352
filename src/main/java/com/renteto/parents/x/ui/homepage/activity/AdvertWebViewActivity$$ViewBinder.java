/*
 * Looks up the activity's WebView and progress bar by id when ButterKnife binds it, failing on a
 * missing id, and clears both fields on unbind.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AdvertWebViewActivity$$ViewBinder<T extends AdvertWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.client, "field 'client'");
    target.client = finder.castView(view, R.id.client, "field 'client'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
  }

  /**
   * Runs on unbind so the activity stops referring to its views.
   */
  @Override public void unbind(T target) {
    target.client = null;
    target.loadingBar = null;
  }
}
