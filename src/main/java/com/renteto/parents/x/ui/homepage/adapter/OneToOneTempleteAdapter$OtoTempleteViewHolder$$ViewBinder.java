/*
 * Looks up the FlowLayout and the two TextViews of an OtoTempleteViewHolder by id, casts each to
 * its field's type and assigns it; unbind sets the three fields back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OneToOneTempleteAdapter$OtoTempleteViewHolder$$ViewBinder<T extends OneToOneTempleteAdapter.OtoTempleteViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the inflated layout lacks the id.
    view = finder.findRequiredView(source, R.id.oFlowLayout, "field 'oFlowLayout'");
    target.oFlowLayout = finder.castView(view, R.id.oFlowLayout, "field 'oFlowLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
    target.jie = finder.castView(view, R.id.jie, "field 'jie'");
  }

  @Override public void unbind(T target) {
    target.oFlowLayout = null;
    target.title = null;
    target.jie = null;
  }
}
