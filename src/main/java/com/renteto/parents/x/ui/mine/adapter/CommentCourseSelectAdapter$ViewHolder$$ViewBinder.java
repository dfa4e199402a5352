/*
 * bind looks up tvCourseDate and tvCommentStatus in the row view, failing with the quoted field
 * name if either is missing. It casts both into CommentCourseSelectAdapter.ViewHolder, and unbind
 * nulls them.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentCourseSelectAdapter$ViewHolder$$ViewBinder<T extends CommentCourseSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCourseDate, "field 'tvCourseDate'");
    target.tvCourseDate = finder.castView(view, R.id.tvCourseDate, "field 'tvCourseDate'");
    view = finder.findRequiredView(source, R.id.tvCommentStatus, "field 'tvCommentStatus'");
    target.tvCommentStatus = finder.castView(view, R.id.tvCommentStatus, "field 'tvCommentStatus'");
  }

  @Override public void unbind(T target) {
    target.tvCourseDate = null;
    target.tvCommentStatus = null;
  }
}
