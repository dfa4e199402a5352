/*
 * Fills and clears the seven view fields of ApplyRefundAdapter.ApplyRefundViewHolder for
 * ButterKnife. bind looks up each id in the source view with findRequiredView, which fails with
 * the quoted field description when the id is absent. castView then converts the view to the
 * field's declared type. unbind sets every field back to null. These ids must match both the
 * holder's @Bind annotations and the row layout, so renaming one means changing all three.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ApplyRefundAdapter$ApplyRefundViewHolder$$ViewBinder<T extends ApplyRefundAdapter.ApplyRefundViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCourse, "field 'ivCourse'");
    // castView assigns into the field's declared type. A layout element of a different widget
    // class therefore fails here, during binding, and not later when the adapter first uses it.
    target.ivCourse = finder.castView(view, R.id.ivCourse, "field 'ivCourse'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tvCourseTitle, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tvCourseTitle, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tvChildName, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tvChildName, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.tvCourseData, "field 'tvCourseData'");
    target.tvCourseData = finder.castView(view, R.id.tvCourseData, "field 'tvCourseData'");
    view = finder.findRequiredView(source, R.id.tvLessonPrice, "field 'tvLessonPrice'");
    target.tvLessonPrice = finder.castView(view, R.id.tvLessonPrice, "field 'tvLessonPrice'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
  }

  /**
   * After this the holder's fields are null, so no bind step may run on an unbound holder.
   */
  @Override public void unbind(T target) {
    target.ivCourse = null;
    target.tvTeacherName = null;
    target.tvCourseTitle = null;
    target.tvChildName = null;
    target.tvCourseData = null;
    target.tvLessonPrice = null;
    target.itemLayout = null;
  }
}
