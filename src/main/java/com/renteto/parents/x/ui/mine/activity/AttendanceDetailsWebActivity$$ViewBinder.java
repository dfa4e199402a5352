/*
 * ButterKnife binding for the attendance screen: bind looks up the required R.id.container view in
 * the source and casts it into the activity's container field, failing with the quoted field name
 * if it is absent, and unbind clears that field.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AttendanceDetailsWebActivity$$ViewBinder<T extends AttendanceDetailsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
