/*
 * Connects ApplyRefundActivity's annotated fields and click handler to its layout. bind looks up
 * each required view by id in source, casts it into the matching field of target, and gives the
 * reason row and the submit button a listener that forwards to onViewClick. A missing id makes
 * findRequiredView fail, using the given description in the message. unbind nulls the same six
 * fields, so they must not be used after unbinding.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class ApplyRefundActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlChooseReason, "field 'rlChooseReason' and method 'onViewClick'");
    target.rlChooseReason = finder.castView(view, R.id.rlChooseReason, "field 'rlChooseReason'");
    // The debouncing listener ignores clicks that come in while an earlier click is still being
    // handled, which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The remaining views only get fields, because onViewClick handles no clicks for them.
    view = finder.findRequiredView(source, R.id.refundLesson, "field 'refundLesson'");
    target.refundLesson = finder.castView(view, R.id.refundLesson, "field 'refundLesson'");
    view = finder.findRequiredView(source, R.id.reasonFlowLayout, "field 'reasonFlowLayout'");
    target.reasonFlowLayout = finder.castView(view, R.id.reasonFlowLayout, "field 'reasonFlowLayout'");
    view = finder.findRequiredView(source, R.id.tvRefundAmount, "field 'tvRefundAmount'");
    target.tvRefundAmount = finder.castView(view, R.id.tvRefundAmount, "field 'tvRefundAmount'");
    view = finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'");
    target.commentContentBox = finder.castView(view, R.id.commentContentBox, "field 'commentContentBox'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the activity no longer holds these views once unbound.
    target.rlChooseReason = null;
    target.tvSubmit = null;
    target.refundLesson = null;
    target.reasonFlowLayout = null;
    target.tvRefundAmount = null;
    target.commentContentBox = null;
  }
}
