/*
 * Binds the fifteen views the order screen uses to its annotated fields and releases them on
 * unbind. Each view is found with findRequiredView, so a layout missing any of these ids fails
 * binding with a message naming the field. castView then converts the found view to the field's
 * declared type. unbind sets every field back to null so the activity stops referring to its views
 * after teardown.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RollingSubOrderActivity$$ViewBinder<T extends RollingSubOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup; each lookup and cast pair stands alone, so
    // adding a field means adding one more pair here.
    View view;
    view = finder.findRequiredView(source, R.id.tvSubOrder, "field 'tvSubOrder'");
    target.tvSubOrder = finder.castView(view, R.id.tvSubOrder, "field 'tvSubOrder'");
    view = finder.findRequiredView(source, R.id.realCost, "field 'realCost'");
    target.realCost = finder.castView(view, R.id.realCost, "field 'realCost'");
    view = finder.findRequiredView(source, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
    target.ll_sub_order_bottom = finder.castView(view, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default'");
    target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
    view = finder.findRequiredView(source, R.id.iv_student_status, "field 'iv_student_status'");
    target.iv_student_status = finder.castView(view, R.id.iv_student_status, "field 'iv_student_status'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
    target.tv_relation = finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
    view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.courseName, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.courseHour, "field 'courseHour'");
    target.courseHour = finder.castView(view, R.id.courseHour, "field 'courseHour'");
    view = finder.findRequiredView(source, R.id.coursePrice, "field 'coursePrice'");
    target.coursePrice = finder.castView(view, R.id.coursePrice, "field 'coursePrice'");
    view = finder.findRequiredView(source, R.id.courseOtoImg, "field 'courseOtoImg'");
    target.courseOtoImg = finder.castView(view, R.id.courseOtoImg, "field 'courseOtoImg'");
    // These two are required like the rest, so the activity's layout must contain both ids or
    // binding fails.
    view = finder.findRequiredView(source, R.id.textCampusDetails, "field 'textCampusDetails'");
    target.textCampusDetails = finder.castView(view, R.id.textCampusDetails, "field 'textCampusDetails'");
    view = finder.findRequiredView(source, R.id.checkboxLayout, "field 'checkboxLayout'");
    target.checkboxLayout = finder.castView(view, R.id.checkboxLayout, "field 'checkboxLayout'");
  }

  /**
   * Must null every field that bind assigns; a field bound above but left out here would keep its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.tvSubOrder = null;
    target.realCost = null;
    target.ll_sub_order_bottom = null;
    target.tv_nick_name = null;
    target.rl_head = null;
    target.iv_default = null;
    target.iv_student_status = null;
    target.civ_head = null;
    target.tv_relation = null;
    target.courseName = null;
    target.courseHour = null;
    target.coursePrice = null;
    target.courseOtoImg = null;
    target.textCampusDetails = null;
    target.checkboxLayout = null;
  }
}
