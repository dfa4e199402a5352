/*
 * Generated ButterKnife binder that fills CommentsActivity's indicator and commentsPager fields
 * from the view tree and clears them on unbind.
 */
package com.renteto.parents.x.ui.timetable.activity;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent, so both views must exist in
        // activity_comments.
        target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.commentsPager = finder.castView(finder.findRequiredView(source, R.id.commentsPager, "field 'commentsPager'"), R.id.commentsPager, "field 'commentsPager'");
    }

    @Override
    public void unbind(T target) {
        target.indicator = null;
        target.commentsPager = null;
    }
}
