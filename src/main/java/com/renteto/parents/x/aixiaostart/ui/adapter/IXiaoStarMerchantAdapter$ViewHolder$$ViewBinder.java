/*
 * Finds the merchant row's required icon and name views by id and assigns them, cast, to the
 * holder.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoStarMerchantAdapter$ViewHolder$$ViewBinder<T extends IXiaoStarMerchantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.icon = finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
        target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        // Both fields are nulled on unbind so the holder drops its views.
        target.icon = null;
        target.name = null;
    }
}
