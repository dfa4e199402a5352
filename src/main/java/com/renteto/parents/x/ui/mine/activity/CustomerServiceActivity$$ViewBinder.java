/*
 * Binds the quitApply and quitRecord rows to the activity's fields and routes clicks on each to
 * onViewClick, passing the clicked view so the switch there can tell the two apart. ButterKnife's
 * DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
 * thread, so a fast double tap starts one activity instead of two.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id. The same view then receives both the
    // field cast and the click listener.
    view = finder.findRequiredView(source, R.id.quitApply, "field 'quitApply' and method 'onViewClick'");
    target.quitApply = finder.castView(view, R.id.quitApply, "field 'quitApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.quitRecord, "field 'quitRecord' and method 'onViewClick'");
    target.quitRecord = finder.castView(view, R.id.quitRecord, "field 'quitRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Clears only the fields. The click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.quitApply = null;
    target.quitRecord = null;
  }
}
