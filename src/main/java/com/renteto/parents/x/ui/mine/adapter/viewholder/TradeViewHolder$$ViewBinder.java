/*
 * Generated binder that ButterKnife runs from TradeViewHolder's constructor to assign tradeName,
 * failing if the layout lacks that id; unbind sets the field back to null.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TradeViewHolder$$ViewBinder<T extends TradeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tradeName = finder.castView((View) finder.findRequiredView(source, R.id.tradeName, "field 'tradeName'"), R.id.tradeName, "field 'tradeName'");
    }

    @Override
    public void unbind(T target) {
        target.tradeName = null;
    }
}
