/*
 * Wires AboutUsActivity's four view fields to views in its layout on bind and clears them on
 * unbind; bind must run after the layout is inflated, since every lookup is required.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, and
    // castView fails if the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.versionName, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.ivAboutUs, "field 'ivAboutUs'");
    target.ivAboutUs = finder.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'");
  }

  @Override
  public void unbind(T target) {
    target.versionName = null;
    target.tel = null;
    target.address = null;
    target.ivAboutUs = null;
  }
}
