/*
 * Binds AppSettingActivity's view fields and routes taps on ten views to its onClick. Fields
 * declared as View, modifyPassword and divider, are assigned directly, while typed fields go
 * through castView, which fails if the view has another type. Every lookup is required, so the
 * layout must contain all these ids, including the hidden debug rows and the four rows bound only
 * for their clicks.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class AppSettingActivity$$ViewBinder<T extends AppSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onClick'");
    target.btExit = finder.castView(view, R.id.bt_exit, "field 'btExit'");
    // DebouncingOnClickListener passes one click and drops further clicks on any debounced view
    // until the main thread's next pass, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.diskCacheCounter, "field 'diskCacheCounter'");
    target.diskCacheCounter = finder.castView(view, R.id.diskCacheCounter, "field 'diskCacheCounter'");
    view = finder.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'onClick'");
    target.modifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.debugMode, "field 'debugMode' and method 'onClick'");
    target.debugMode = finder.castView(view, R.id.debugMode, "field 'debugMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.webViewConfig, "field 'webViewConfig' and method 'onClick'");
    target.webViewConfig = finder.castView(view, R.id.webViewConfig, "field 'webViewConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.configPage, "field 'configPage' and method 'onClick'");
    target.configPage = finder.castView(view, R.id.configPage, "field 'configPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar id maps to the toolbarWrapper field, whose centre title gets its tap counter
    // later in initViews.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarWrapper'");
    target.toolbarWrapper = finder.castView(view, R.id.toolbar, "field 'toolbarWrapper'");
    view = finder.findRequiredView(source, R.id.ixiaoSwitchMerchant, "field 'ixiaoSwitchMerchant' and method 'onClick'");
    target.ixiaoSwitchMerchant = finder.castView(view, R.id.ixiaoSwitchMerchant, "field 'ixiaoSwitchMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_about_us, question, rl_clear_cache and personInfo have no field; only their click
    // listener is set.
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to their views.
    target.btExit = null;
    target.diskCacheCounter = null;
    target.modifyPassword = null;
    target.divider = null;
    target.debugMode = null;
    target.webViewConfig = null;
    target.configPage = null;
    target.toolbarWrapper = null;
    target.ixiaoSwitchMerchant = null;
  }
}
