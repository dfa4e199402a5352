/*
 * Connects IXiaoStarPersonalFragment to its inflated layout. bind looks up each annotated view by
 * id, casts it into the matching field, and gives each of the four order shortcuts a click
 * listener that forwards to target.onClick. unbind later drops the field references so the
 * fragment stops holding the views.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.ToolbarWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public class IXiaoStarPersonalFragment$$ViewBinder<T extends IXiaoStarPersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed field or id must also be changed in these strings.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<ToolbarWrapper>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.<CircleImageView>castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
    target.tv_userName = finder.<TextView>castView(view, R.id.tv_userName, "field 'tv_userName'");
    view = finder.findRequiredView(source, R.id.tv_userPhone, "field 'tv_userPhone'");
    target.tv_userPhone = finder.<TextView>castView(view, R.id.tv_userPhone, "field 'tv_userPhone'");
    view = finder.findRequiredView(source, R.id.functions, "field 'functionListView'");
    target.functionListView = finder.<FixedListView>castView(view, R.id.functions, "field 'functionListView'");
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens MyOrdersActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_paid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are nulled and the click listeners stay on the views; this is why
    // the fragment's avatar callback checks head for null.
    target.toolbar = null;
    target.head = null;
    target.tv_userName = null;
    target.tv_userPhone = null;
    target.functionListView = null;
  }
}
