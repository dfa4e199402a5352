/*
 * ButterKnife binding for the city list: bind finds the required R.id.citiesList view and casts it
 * into the activity's ListView field, and unbind clears it.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CitySelectorActivity$$ViewBinder<T extends CitySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.citiesList, "field 'citiesList'");
    target.citiesList = finder.castView(view, R.id.citiesList, "field 'citiesList'");
  }

  @Override
  public void unbind(T target) {
    target.citiesList = null;
  }
}
