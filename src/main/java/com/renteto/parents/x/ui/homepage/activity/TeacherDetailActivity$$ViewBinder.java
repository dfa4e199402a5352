/*
 * Binds the fifteen view fields of TeacherDetailActivity to their layout ids and clears them
 * again. findRequiredView fails with the field name in its message when an id is absent from the
 * layout. castView converts the found view to the field's declared type, again naming the field if
 * the class does not match. The order of the bind statements does not matter, since each one
 * touches only its own field. A field that is renamed, retyped or removed in the activity must be
 * changed here as well, in both methods.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherDetailActivity$$ViewBinder<T extends TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
    target.studentCounter = finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
    view = finder.findRequiredView(source, R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'");
    target.kindEvaluationCounter = finder.castView(view, R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'");
    view = finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'");
    target.navigationIcon = finder.castView(view, R.id.navigationIcon, "field 'navigationIcon'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    // menuArea is declared as a plain View in the activity, so the found view is assigned directly
    // without castView.
    target.menuArea = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.contents, "field 'contents'");
    target.contents = finder.castView(view, R.id.contents, "field 'contents'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.teachYear, "field 'teachYear'");
    target.teachYear = finder.castView(view, R.id.teachYear, "field 'teachYear'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.toApplyIntroduce, "field 'toApplyIntroduce'");
    // toApplyIntroduce is also a plain View, for the same reason.
    target.toApplyIntroduce = view;
  }

  /**
   * Nulls every field bind assigned, so the activity no longer references its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.courseCounter = null;
    target.studentCounter = null;
    target.kindEvaluationCounter = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.title = null;
    target.appbarLayout = null;
    target.tabs = null;
    target.contents = null;
    target.head = null;
    target.name = null;
    target.teachYear = null;
    target.sex = null;
    target.toApplyIntroduce = null;
  }
}
