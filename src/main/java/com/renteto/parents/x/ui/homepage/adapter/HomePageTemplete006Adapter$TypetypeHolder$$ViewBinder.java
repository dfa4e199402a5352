/*
 * Binds TypetypeHolder's rvtype field to the RecyclerView with id rv_homepageradapter_artist. The
 * field name and id differ, and error messages name the field rather than the id.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete006Adapter$TypetypeHolder$$ViewBinder<T extends HomePageTemplete006Adapter.TypetypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'");
    target.rvtype = finder.castView(view, R.id.rv_homepageradapter_artist, "field 'rvtype'");
  }

  @Override
  public void unbind(T target) {
    target.rvtype = null;
  }
}
