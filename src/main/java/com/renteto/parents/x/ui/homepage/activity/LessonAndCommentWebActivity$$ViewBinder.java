/*
 * Binds the container LinearLayout of LessonAndCommentWebActivity by id in bind and clears it in
 * unbind; findRequiredView makes a layout without that id fail while binding instead of leaving
 * the field null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class LessonAndCommentWebActivity$$ViewBinder<T extends LessonAndCommentWebActivity>
    implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
