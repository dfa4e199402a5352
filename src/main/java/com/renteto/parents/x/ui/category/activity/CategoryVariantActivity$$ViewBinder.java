/*
 * Binds CategoryVariantActivity's rv_category field to its required RecyclerView and nulls it on
 * unbind. A missing id fails at bind time, naming the field.
 */
package com.renteto.parents.x.ui.category.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CategoryVariantActivity$$ViewBinder<T extends CategoryVariantActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rv_category = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'"), R.id.rv_category, "field 'rv_category'");
    }
    @Override
    public void unbind(T  target) {
        target.rv_category = null;
    }
}
