/*
 * Binds the three required views of a NewsListActivity by id: the web view, the empty page and the
 * loading bar. Each is cast to its field's type, and unbind resets all three to null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.wv_news = (BridgeWebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_news, "field 'wv_news'"), R.id.wv_news, "field 'wv_news'");
    target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.loadingBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'"), R.id.loadingBar, "field 'loadingBar'");
  }

  /**
   * After this the fields are null; NewsListActivity's null checks on wv_news and emptyPage cover
   * that state.
   */
  @Override public void unbind(T target) {
    target.wv_news = null;
    target.emptyPage = null;
    target.loadingBar = null;
  }
}
