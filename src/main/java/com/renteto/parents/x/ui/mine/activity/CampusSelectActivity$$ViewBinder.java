/*
 * ButterKnife binding for the campus screen: bind finds the required R.id.campusRecyclerView view
 * and casts it to RecyclerView on the activity, failing with the quoted field name if it is
 * missing, and unbind sets the field back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusSelectActivity$$ViewBinder<T extends CampusSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campusRecyclerView, "field 'campusRecyclerView'");
    target.campusRecyclerView = finder.castView(view, R.id.campusRecyclerView, "field 'campusRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.campusRecyclerView = null;
  }
}
