/*
 * Binds MallFragment's four view fields by id and clears them again. bind looks up each view as
 * required, casting the WebView, toolbar and error page to their field types. unbind sets all four
 * fields to null, so the fragment no longer holds the views.
 */
package com.renteto.parents.x.ui.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mall.widget.ReleaseWebView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MallFragment$$ViewBinder<T extends MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the failure that findRequiredView reports when the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.webClient, "field 'webClient'");
    target.webClient = finder.castView(view, R.id.webClient, "field 'webClient'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.errorPage, "field 'errorPage'");
    target.errorPage = finder.castView(view, R.id.errorPage, "field 'errorPage'");
  }

  @Override
  public void unbind(T target) {
    target.statusBarPlaceHolder = null;
    target.webClient = null;
    target.toolbar = null;
    target.errorPage = null;
  }
}
