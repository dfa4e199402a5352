/*
 * Wires WebViewConfigActivity's layout to its fields and click handling. Each of the five views is
 * looked up as required, cast to its field type and assigned. The two buttons get listeners that
 * forward to the activity's single onClick, which tells them apart by id. unbind drops every view
 * reference, so the activity stops pointing at the released layout.
 */
package com.renteto.parents.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class WebViewConfigActivity$$ViewBinder<T extends com.renteto.parents.ui.WebViewConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // on Sure or Clear cannot save or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.portEdit, "field 'portEdit'");
    target.portEdit = finder.castView(view, R.id.portEdit, "field 'portEdit'");
    view = finder.findRequiredView(source, R.id.iPEdit, "field 'iPEdit'");
    target.iPEdit = finder.castView(view, R.id.iPEdit, "field 'iPEdit'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sure = null;
    target.portEdit = null;
    target.iPEdit = null;
    target.address = null;
    target.clear = null;
  }
}
