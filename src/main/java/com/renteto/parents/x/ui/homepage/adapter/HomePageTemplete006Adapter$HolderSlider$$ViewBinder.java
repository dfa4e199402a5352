/*
 * Wires HolderSlider's convenientBanner to the view with id convenientBanner when ButterKnife.bind
 * runs in the holder's constructor, and clears it again on unbind.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete006Adapter$HolderSlider$$ViewBinder<T extends HomePageTemplete006Adapter.HolderSlider> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, with the field name in its message, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override
  public void unbind(T target) {
    target.convenientBanner = null;
  }
}
