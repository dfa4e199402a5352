/*
 * Generated ButterKnife binder that sets CommentsWebViewActivity's container from the view tree
 * and clears it on unbind; a missing container id makes binding fail.
 */
package com.renteto.parents.x.ui.timetable.activity;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentsWebViewActivity$$ViewBinder<T extends CommentsWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }
}
