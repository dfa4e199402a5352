/*
 * Connects TeacherIntroduceFragment's four text views to its fields by id. unbind nulls them
 * again, so the fragment keeps no view references after its view is gone.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherIntroduceFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with a message naming the field if the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.tags, "field 'tags'");
    target.tags = finder.castView(view, R.id.tags, "field 'tags'");
    view = finder.findRequiredView(source, R.id.teachingCourse, "field 'teachingCourse'");
    target.teachingCourse = finder.castView(view, R.id.teachingCourse, "field 'teachingCourse'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set bound above, so bind and unbind must be kept matched whenever a field
    // changes.
    target.introduce = null;
    target.campusName = null;
    target.tags = null;
    target.teachingCourse = null;
  }
}
