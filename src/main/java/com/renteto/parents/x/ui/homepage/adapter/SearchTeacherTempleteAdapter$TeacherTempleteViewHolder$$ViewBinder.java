/*
 * Assigns the nine @Bind views of SearchTeacherTempleteAdapter.TeacherTempleteViewHolder for
 * ButterKnife and clears them again. bind runs once per holder, from ButterKnife.bind in the
 * holder's constructor. It looks up each id in the inflated widget_teacher_templete view and casts
 * the view to its field's type. unbind nulls the same nine fields. The fields listed here must
 * match the holder's @Bind fields, because each one is written by name.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchTeacherTempleteAdapter$TeacherTempleteViewHolder$$ViewBinder<T extends SearchTeacherTempleteAdapter.TeacherTempleteViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when an id is missing, so a layout that
        // lacks any of these nine ids breaks holder creation.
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
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder's views stay null until bind runs again on a new source view.
        target.head = null;
        target.sex = null;
        target.name = null;
        target.teachingYear = null;
        target.teacherTag1 = null;
        target.teacherTag2 = null;
        target.courses = null;
        target.introduce = null;
        target.belongCampuses = null;
    }
}
