/*
 * On bind, assigns the campusName and campusAddress TextViews of CampusSelectAdapter.ViewHolder
 * from the row view, failing with the quoted field name if an id is missing. On unbind, nulls both
 * fields.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusSelectAdapter$ViewHolder$$ViewBinder<T extends CampusSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.campusAddress, "field 'campusAddress'");
    target.campusAddress = finder.castView(view, R.id.campusAddress, "field 'campusAddress'");
  }

  @Override public void unbind(T target) {
    target.campusName = null;
    target.campusAddress = null;
  }
}
