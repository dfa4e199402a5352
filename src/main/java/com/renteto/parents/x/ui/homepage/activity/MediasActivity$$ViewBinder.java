/*
 * Fills the three view fields of MediasActivity from the inflated layout by id, using
 * findRequiredView and then castView to the declared type, and sets them back to null on unbind.
 * The grid field, medias, is bound to the swipe_target id. This lets the swipe layout find the
 * view it scrolls, and the activity's @Bind ids must stay in step with these lookups.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MediasActivity$$ViewBinder<T extends MediasActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.medias = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'medias'"), R.id.swipe_target, "field 'medias'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    }

    @Override
    public void unbind(T target) {
        target.medias = null;
        target.swipeToLoadLayout = null;
        target.emptyPage = null;
    }
}
