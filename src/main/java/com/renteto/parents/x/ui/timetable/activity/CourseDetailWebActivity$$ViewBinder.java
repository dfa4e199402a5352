/*
 * Generated ButterKnife binder that sets CourseDetailWebActivity's container from the view tree
 * and nulls it on unbind; binding fails if the container id is missing.
 */
package com.renteto.parents.x.ui.timetable.activity;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CourseDetailWebActivity$$ViewBinder<T extends CourseDetailWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }
}
