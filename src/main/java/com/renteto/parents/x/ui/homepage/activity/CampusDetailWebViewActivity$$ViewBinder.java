/*
 * Binds CampusDetailWebViewActivity's container to the required R.id.container view and nulls it
 * on unbind; initWebView adds the web view into this container.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusDetailWebViewActivity$$ViewBinder<T extends CampusDetailWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // Clears the only bound field.
    target.container = null;
  }
}
