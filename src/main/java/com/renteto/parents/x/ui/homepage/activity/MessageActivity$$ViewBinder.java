/*
 * Wires the three views of a MessageActivity to its fields. bind looks up each view by id in the
 * source, requires it to be present and casts it to the field's type. unbind sets the same three
 * fields back to null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.messageList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'"), R.id.swipe_target, "field 'messageList'");
    target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.stl_load_more = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'"), R.id.stl_load_more, "field 'stl_load_more'");
  }

  /**
   * After this the activity holds no view references, so bind must run again before any of these
   * fields is used.
   */
  @Override public void unbind(T target) {
    target.messageList = null;
    target.emptyPage = null;
    target.stl_load_more = null;
  }
}
