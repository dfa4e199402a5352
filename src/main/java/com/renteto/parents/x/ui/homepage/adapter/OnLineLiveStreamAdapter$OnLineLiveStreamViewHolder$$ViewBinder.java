/*
 * Resolves the seven views of an OnLineLiveStreamViewHolder by id and stores each one in its
 * matching field; unbind sets them all back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OnLineLiveStreamAdapter$OnLineLiveStreamViewHolder$$ViewBinder<T extends OnLineLiveStreamAdapter.OnLineLiveStreamViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as required, and the finder fails with the quoted field description if
   * the id is absent. The widget_online_livestream_item layout used by the adapter must therefore
   * contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts each view to its field's type, so img_teacher_photo must be a
    // CircleImageView and the other six ids must be TextViews.
    view = finder.findRequiredView(source, R.id.img_teacher_photo, "field 'imgTeacherPhoto'");
    target.imgTeacherPhoto = finder.castView(view, R.id.img_teacher_photo, "field 'imgTeacherPhoto'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_plan_time, "field 'tvPlanTime'");
    target.tvPlanTime = finder.castView(view, R.id.tv_plan_time, "field 'tvPlanTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_see_course, "field 'tvSeeCourse'");
    target.tvSeeCourse = finder.castView(view, R.id.tv_see_course, "field 'tvSeeCourse'");
    view = finder.findRequiredView(source, R.id.tv_goto_classroom, "field 'tvGotoClassroom'");
    target.tvGotoClassroom = finder.castView(view, R.id.tv_goto_classroom, "field 'tvGotoClassroom'");
  }

  /**
   * Clearing every field drops the holder's references to the row views, so they are no longer
   * reachable through it.
   */
  @Override public void unbind(T target) {
    target.imgTeacherPhoto = null;
    target.tvTeacherName = null;
    target.tvCourseName = null;
    target.tvPlanTime = null;
    target.tvStartTime = null;
    target.tvSeeCourse = null;
    target.tvGotoClassroom = null;
  }
}
