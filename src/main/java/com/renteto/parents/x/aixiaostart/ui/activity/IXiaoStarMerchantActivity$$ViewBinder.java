/*
 * Copies the toolbar and the merchant grid from the given source into the activity's fields by
 * view id, failing with the field name if either view is absent. unbind clears both fields, so the
 * activity no longer holds the views.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class IXiaoStarMerchantActivity$$ViewBinder<T extends IXiaoStarMerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fgv_merchant, "field 'fgv_merchant'");
    target.fgv_merchant = finder.castView(view, R.id.fgv_merchant, "field 'fgv_merchant'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.fgv_merchant = null;
  }
}
