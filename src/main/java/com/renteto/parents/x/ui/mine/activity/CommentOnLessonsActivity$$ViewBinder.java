/*
 * Uses ButterKnife to bind every view field of CommentOnLessonsActivity by id when the activity is
 * bound. It also attaches click listeners to the anonymous row and the submit button, and both
 * forward to the activity's single onClick, which branches on the view id. Every binding is
 * required, so a layout without any of these ids fails at bind time with the given field
 * description. unbind sets all thirteen view fields back to null, so the activity must not touch
 * its views, including from the text-change subscription, once it has been unbound.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class CommentOnLessonsActivity$$ViewBinder<T extends CommentOnLessonsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anonymousIcon, "field 'anonymousIcon'");
    target.anonymousIcon = finder.castView(view, R.id.anonymousIcon, "field 'anonymousIcon'");
    // The description names both the field and onClick, so an error for a missing view points at
    // both uses.
    view = finder.findRequiredView(source, R.id.anonymousComment, "field 'anonymousComment' and method 'onClick'");
    target.anonymousComment = finder.castView(view, R.id.anonymousComment, "field 'anonymousComment'");
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread, so a quick double tap does not toggle or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The submit button gets the same debounced forwarding to onClick as the anonymous row.
    view = finder.findRequiredView(source, R.id.commentOnLessons, "field 'commentOnLessons' and method 'onClick'");
    target.commentOnLessons = finder.castView(view, R.id.commentOnLessons, "field 'commentOnLessons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are plain field bindings without listeners, each cast to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.lessonSession, "field 'lessonSession'");
    target.lessonSession = finder.castView(view, R.id.lessonSession, "field 'lessonSession'");
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'");
    target.commentContentBox = finder.castView(view, R.id.commentContentBox, "field 'commentContentBox'");
    view = finder.findRequiredView(source, R.id.effectScore, "field 'effectScore'");
    target.effectScore = finder.castView(view, R.id.effectScore, "field 'effectScore'");
    view = finder.findRequiredView(source, R.id.environmentScore, "field 'environmentScore'");
    target.environmentScore = finder.castView(view, R.id.environmentScore, "field 'environmentScore'");
    view = finder.findRequiredView(source, R.id.attitudeScore, "field 'attitudeScore'");
    target.attitudeScore = finder.castView(view, R.id.attitudeScore, "field 'attitudeScore'");
    view = finder.findRequiredView(source, R.id.reCommentLayout, "field 'reCommentLayout'");
    target.reCommentLayout = finder.castView(view, R.id.reCommentLayout, "field 'reCommentLayout'");
    view = finder.findRequiredView(source, R.id.inputLimitTip, "field 'inputLimitTip'");
    target.inputLimitTip = finder.castView(view, R.id.inputLimitTip, "field 'inputLimitTip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the layout's views once the activity is unbound.
    target.anonymousIcon = null;
    target.anonymousComment = null;
    target.commentOnLessons = null;
    target.lessonName = null;
    target.teacherName = null;
    target.lessonSession = null;
    target.campusName = null;
    target.commentContentBox = null;
    target.effectScore = null;
    target.environmentScore = null;
    target.attitudeScore = null;
    target.reCommentLayout = null;
    target.inputLimitTip = null;
  }
}
