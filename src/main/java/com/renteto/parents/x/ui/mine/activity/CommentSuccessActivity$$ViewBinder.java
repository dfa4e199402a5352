/*
 * Copies the views with ids R.id.toolbar and R.id.textTelphone from the source into the activity's
 * fields, each cast to its field type, and nulls both on unbind. findRequiredView fails if either
 * id is missing, so the layout returned by getLayoutId must contain both.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentSuccessActivity$$ViewBinder<T extends CommentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.textTelphone, "field 'textTelphone'");
    target.textTelphone = finder.castView(view, R.id.textTelphone, "field 'textTelphone'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textTelphone = null;
  }
}
