/*
 * Binds ParentCommentsWebActivity's container field, the LinearLayout that initWebView adds the
 * BridgeWebView to. findRequiredView fails at bind time if R.id.container is missing from the
 * layout, and unbind sets the field back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ParentCommentsWebActivity$$ViewBinder<T extends ParentCommentsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
