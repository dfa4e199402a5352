/*
 * Fills a PageViewHolder's three fields from an inflated page view when ButterKnife binds it, and
 * clears them again on unbind.
 */
package com.renteto.parents.x.ui.enter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IndicatorPageAdapter$PageViewHolder$$ViewBinder<T extends IndicatorPageAdapter.PageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id must exist in the layout, or findRequiredView fails with the quoted field
    // description; castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.indicatorPageImage, "field 'indicatorPageImage'");
    target.indicatorPageImage = finder.castView(view, R.id.indicatorPageImage, "field 'indicatorPageImage'");
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.experienceContainer, "field 'experienceContainer'");
    target.experienceContainer = finder.castView(view, R.id.experienceContainer, "field 'experienceContainer'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be collected.
    target.indicatorPageImage = null;
    target.experience = null;
    target.experienceContainer = null;
  }
}
