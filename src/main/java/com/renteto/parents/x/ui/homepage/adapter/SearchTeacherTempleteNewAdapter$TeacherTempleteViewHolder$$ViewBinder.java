/*
 * Binds and clears the eleven @Bind views of
 * SearchTeacherTempleteNewAdapter.TeacherTempleteViewHolder for ButterKnife. bind runs from
 * ButterKnife.bind in the holder's constructor. It finds each id in the inflated view and casts
 * the result into the field of the same name. unbind sets all eleven fields back to null. Every
 * field in the holder needs a matching pair of lines here, and every id needs a view in the
 * layout.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchTeacherTempleteNewAdapter$TeacherTempleteViewHolder$$ViewBinder<T extends SearchTeacherTempleteNewAdapter.TeacherTempleteViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is absent, findRequiredView stops binding and names the quoted field. castView
        // adapts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.teachingYear, "field 'teachingYear'");
        target.teachingYear = finder.castView(view, R.id.teachingYear, "field 'teachingYear'");
        view = finder.findRequiredView(source, R.id.teacherTag1, "field 'teacherTag1'");
        target.teacherTag1 = finder.castView(view, R.id.teacherTag1, "field 'teacherTag1'");
        view = finder.findRequiredView(source, R.id.teacherTag2, "field 'teacherTag2'");
        target.teacherTag2 = finder.castView(view, R.id.teacherTag2, "field 'teacherTag2'");
        view = finder.findRequiredView(source, R.id.courses, "field 'courses'");
        target.courses = finder.castView(view, R.id.courses, "field 'courses'");
        view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
        target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
        view = finder.findRequiredView(source, R.id.belongCampuses, "field 'belongCampuses'");
        target.belongCampuses = finder.castView(view, R.id.belongCampuses, "field 'belongCampuses'");
        // transparentLayout and excellentTeacher are the two views this holder has beyond the
        // other teacher holder. Both are required, so the shared layout must define them.
        view = finder.findRequiredView(source, R.id.transparentLayout, "field 'transparentLayout'");
        target.transparentLayout = finder.castView(view, R.id.transparentLayout, "field 'transparentLayout'");
        view = finder.findRequiredView(source, R.id.excellentTeacher, "field 'excellentTeacher'");
        target.excellentTeacher = finder.castView(view, R.id.excellentTeacher, "field 'excellentTeacher'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's view references, and bind must run again before
        // onBindItemHolder can use them.
        target.head = null;
        target.sex = null;
        target.name = null;
        target.teachingYear = null;
        target.teacherTag1 = null;
        target.teacherTag2 = null;
        target.courses = null;
        target.introduce = null;
        target.belongCampuses = null;
        target.transparentLayout = null;
        target.excellentTeacher = null;
    }
}
