/*
 * Binds MyWalletWebActivity's container field from the inflated layout and clears it on unbind.
 * findRequiredView fails, citing the field description, if R.id.container is absent.
 */
package com.renteto.parents.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MyWalletWebActivity$$ViewBinder<T extends com.renteto.parents.ui.MyWalletWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
