/*
 * Binds the top-row holder to its layout. The banner and function grid are found by id, cast to
 * Banner and RecyclerView, and assigned; unbind sets both back to null. A missing id makes
 * findRequiredView fail with a message naming the field.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageTempleteAdapter$TypeTopHolder$$ViewBinder<T extends HomePageTempleteAdapter.TypeTopHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = (Banner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = (RecyclerView) finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    }

    @Override
    public void unbind(T target) {
        target.convenientBanner = null;
        target.featuredCategories = null;
    }
}
