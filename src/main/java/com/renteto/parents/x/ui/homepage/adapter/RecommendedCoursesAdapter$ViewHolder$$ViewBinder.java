/*
 * Connects the seven views of a RecommendedCoursesAdapter.ViewHolder. Each view is found by id in
 * the source as a required view, cast to its field's type and stored in the field, and unbind sets
 * all seven back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RecommendedCoursesAdapter$ViewHolder$$ViewBinder<T extends RecommendedCoursesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Because the row layout is chosen by AppConfig.getItemLayout(), every layout that can be
   * returned must hold all these ids; a missing one makes findRequiredView fail with the quoted
   * field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    target.ivRecommendedCourses = finder.castView(view, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    view = finder.findRequiredView(source, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    target.tvLessonTeacher = finder.castView(view, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvCourseDate, "field 'tvCourseDate'");
    target.tvCourseDate = finder.castView(view, R.id.tvCourseDate, "field 'tvCourseDate'");
    view = finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    target.tvCourseLocation = finder.castView(view, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    // ivTipStatus is bound like the others even though getView may set it to GONE, since a hidden
    // view is still present in the layout and is still found.
    view = finder.findRequiredView(source, R.id.ivTipStatus, "field 'ivTipStatus'");
    target.ivTipStatus = finder.castView(view, R.id.ivTipStatus, "field 'ivTipStatus'");
  }

  /**
   * After unbind the holder no longer references any of the row views.
   */
  @Override public void unbind(T target) {
    target.ivRecommendedCourses = null;
    target.tvLessonTeacher = null;
    target.tvCourseName = null;
    target.tvCourseDate = null;
    target.tvCoursePrice = null;
    target.tvCourseLocation = null;
    target.ivTipStatus = null;
  }
}
