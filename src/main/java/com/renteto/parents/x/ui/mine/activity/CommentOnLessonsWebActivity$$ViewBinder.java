/*
 * Copies the view with id R.id.container from the source into the activity's container field, cast
 * to its LinearLayout type, and nulls it on unbind. findRequiredView fails when the layout has no
 * such id.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentOnLessonsWebActivity$$ViewBinder<T extends CommentOnLessonsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
