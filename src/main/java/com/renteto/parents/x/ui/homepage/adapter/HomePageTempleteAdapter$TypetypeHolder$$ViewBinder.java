/*
 * Finds the list row's inner RecyclerView by the rv_homepageradapter_artist id, casts it and
 * stores it in rvtype; unbind clears that reference. The error text names the field rvtype, not
 * the id.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteAdapter$TypetypeHolder$$ViewBinder<T extends HomePageTempleteAdapter.TypetypeHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'");
        target.rvtype = (RecyclerView) finder.castView(view, R.id.rv_homepageradapter_artist, "field 'rvtype'");
    }

    @Override
    public void unbind(T target) {
        target.rvtype = null;
    }
}
