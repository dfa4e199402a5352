/*
 * Uses ButterKnife to look up the lvCourse list view by id when the activity is bound, and clears
 * the field again on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentCourseSelectActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.CommentCourseSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.lvCourse, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lvCourse, "field 'lvCourse'");
  }

  @Override
  public void unbind(T target) {
    target.lvCourse = null;
  }
}
