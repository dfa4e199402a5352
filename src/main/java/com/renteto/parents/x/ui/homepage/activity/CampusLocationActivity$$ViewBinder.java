/*
 * Binds CampusLocationActivity's map field to the required R.id.map view and nulls it on unbind;
 * initViews uses this map for every call.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.renteto.parents.x.R;

public class CampusLocationActivity$$ViewBinder<T extends CampusLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
  }

  @Override
  public void unbind(T target) {
    target.map = null;
  }
}
