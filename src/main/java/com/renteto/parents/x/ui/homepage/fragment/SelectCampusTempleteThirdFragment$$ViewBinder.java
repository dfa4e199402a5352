/*
 * Assigns the fragment's campus RecyclerView from the layout by id, failing when it is missing or
 * not a RecyclerView, and clears it again in unbind.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SelectCampusTempleteThirdFragment$$ViewBinder<T extends SelectCampusTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.campus = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.campus, "field 'campus'"), R.id.campus, "field 'campus'");
  }

  @Override
  public void unbind(T target) {
    target.campus = null;
  }
}
