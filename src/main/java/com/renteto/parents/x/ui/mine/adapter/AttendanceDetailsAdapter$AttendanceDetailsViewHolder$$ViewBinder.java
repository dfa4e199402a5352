/*
 * Connects the five TextView fields of AttendanceDetailsAdapter.AttendanceDetailsViewHolder to the
 * row layout for ButterKnife. bind finds each id in source with findRequiredView, which fails with
 * the quoted field name if the id is missing. castView converts each view to the field type, and
 * unbind nulls every field. The ids must agree with the holder's @Bind annotations.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AttendanceDetailsAdapter$AttendanceDetailsViewHolder$$ViewBinder<T extends AttendanceDetailsAdapter.AttendanceDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLessonData, "field 'tvLessonData'");
    target.tvLessonData = finder.castView(view, R.id.tvLessonData, "field 'tvLessonData'");
    view = finder.findRequiredView(source, R.id.tvLessonTime, "field 'tvLessonTime'");
    target.tvLessonTime = finder.castView(view, R.id.tvLessonTime, "field 'tvLessonTime'");
    view = finder.findRequiredView(source, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    target.tvLessonTeacher = finder.castView(view, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    view = finder.findRequiredView(source, R.id.tvLessonRoom, "field 'tvLessonRoom'");
    target.tvLessonRoom = finder.castView(view, R.id.tvLessonRoom, "field 'tvLessonRoom'");
    view = finder.findRequiredView(source, R.id.tvAttendanceStatus, "field 'tvAttendanceStatus'");
    target.tvAttendanceStatus = finder.castView(view, R.id.tvAttendanceStatus, "field 'tvAttendanceStatus'");
  }

  /**
   * All five fields become null here, so the holder must be bound again before its fields are
   * used.
   */
  @Override public void unbind(T target) {
    target.tvLessonData = null;
    target.tvLessonTime = null;
    target.tvLessonTeacher = null;
    target.tvLessonRoom = null;
    target.tvAttendanceStatus = null;
  }
}
