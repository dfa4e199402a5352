/*
 * Generated ButterKnife binder for TeacherCommentViewHolder. ButterKnife.bind(this, itemView) in
 * the holder's constructor finds this class by the $$ViewBinder suffix and calls bind, which
 * assigns each @Bind field from the item view. unbind clears the same fields. The id and type of
 * each field here must match its annotation and the view in the row layout.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherCommentViewHolder$$ViewBinder<T extends TeacherCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is required. findRequiredView fails when a view is missing and castView fails when
     * the view doesn't match the field type; the "field '…'" text names the field in that error.
     * teacherHead must be a CircleImageView and ratingView a RatingView for the casts to succeed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.teacherHead = finder.castView((View) finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'"), R.id.teacherHead, "field 'teacherHead'");
        target.teacherName = finder.castView((View) finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'"), R.id.teacherName, "field 'teacherName'");
        target.commentStatus = finder.castView((View) finder.findRequiredView(source, R.id.commentStatus, "field 'commentStatus'"), R.id.commentStatus, "field 'commentStatus'");
        target.commentDate = finder.castView((View) finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'"), R.id.commentDate, "field 'commentDate'");
        target.lessonComment = finder.castView((View) finder.findRequiredView(source, R.id.lessonComment, "field 'lessonComment'"), R.id.lessonComment, "field 'lessonComment'");
        target.childHead = finder.castView((View) finder.findRequiredView(source, R.id.childHead, "field 'childHead'"), R.id.childHead, "field 'childHead'");
        target.lessonChild = finder.castView((View) finder.findRequiredView(source, R.id.lessonChild, "field 'lessonChild'"), R.id.lessonChild, "field 'lessonChild'");
        target.lessonName = finder.castView((View) finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'"), R.id.lessonName, "field 'lessonName'");
        target.ratingView = finder.castView((View) finder.findRequiredView(source, R.id.ratingView, "field 'ratingView'"), R.id.ratingView, "field 'ratingView'");
        target.score = finder.castView((View) finder.findRequiredView(source, R.id.score, "field 'score'"), R.id.score, "field 'score'");
        target.highPoint = finder.castView((View) finder.findRequiredView(source, R.id.highPoint, "field 'highPoint'"), R.id.highPoint, "field 'highPoint'");
        target.needsImprovement = finder.castView((View) finder.findRequiredView(source, R.id.needsImprovement, "field 'needsImprovement'"), R.id.needsImprovement, "field 'needsImprovement'");
    }

    /**
     * Sets each bound field back to null, dropping the holder's references to the item's views.
     * After this, bind needs a fresh ButterKnife.bind before it can touch them again.
     */
    @Override
    public void unbind(T target) {
        target.teacherHead = null;
        target.teacherName = null;
        target.commentStatus = null;
        target.commentDate = null;
        target.lessonComment = null;
        target.childHead = null;
        target.lessonChild = null;
        target.lessonName = null;
        target.ratingView = null;
        target.score = null;
        target.highPoint = null;
        target.needsImprovement = null;
    }
}
