/*
 * Connects MessageFragment's four @Bind fields to views in the inflated layout, and clears them
 * again. bind looks up each id with findRequiredView, which fails with the quoted field name if
 * the id is absent. It then casts the view to the field's type; statusBarPlaceHolder is a plain
 * View and needs no cast. unbind sets every field back to null, so code that can run after unbind
 * must null-check them.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MessageFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'");
    target.messageList = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.<EmptyPageLayout>castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = finder.<SwipeToLoadLayout>castView(view, R.id.stl_load_more, "field 'stl_load_more'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.statusBarPlaceHolder = view;
  }

  @Override
  public void unbind(T target) {
    target.messageList = null;
    target.emptyPage = null;
    target.stl_load_more = null;
    target.statusBarPlaceHolder = null;
  }
}
