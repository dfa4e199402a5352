/*
 * Looks up the category holder's paging view by id, as a required view, and stores the cast
 * result.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$CategoryViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.roundSowingView = finder.castView((View) finder.findRequiredView(source, R.id.roundSowingView, "field 'roundSowingView'"), R.id.roundSowingView, "field 'roundSowingView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the field on unbind so the holder no longer points at the old view.
        target.roundSowingView = null;
    }
}
