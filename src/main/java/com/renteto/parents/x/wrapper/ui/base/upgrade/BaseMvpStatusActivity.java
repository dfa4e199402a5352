/*
 * Wraps a screen's layout in a frame with a StatusHelper layer over it, and on set-up runs a fixed
 * chain of empty hooks so a subclass overrides only the steps it needs. A tap on the error or
 * empty layer runs onRetry, reloadData and loadData in that order.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * MVP activity whose content lies under a {@link StatusHelper} layer (loading / empty / error with
 * retry). The presenter field is typed P.
 */
public abstract class BaseMvpStatusActivity<P> extends BaseMvpActivity {
    /**
     * Set in setUp from the parent's presenter; the cast is unchecked, so P is not verified at
     * that point.
     */
    protected P presenter;
    protected StatusHelper statusHelper;
    protected View rootView;

    @Override
    public void setContentView(int layoutResID) {
        // The inflated layout goes into this frame before the layer does, so the layer draws above
        // the content.
        FrameLayout root = new FrameLayout(this);
        statusHelper = new StatusHelper(root, LayoutInflater.from(this).inflate(layoutResID, root, false), new Runnable() {
            @Override
            public void run() {
                // StatusHelper has already switched to its spinner by the time this runs.
                onRetry();
                reloadData();
                loadData();
            }
        });
        // Read once here; later changes go through setStatusViewEnabled.
        statusHelper.setEnabled(isStatusEnabled());
        rootView = root;
        super.setContentView(root);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setUp() {
        presenter = (P) super.presenter;
        initTitle();
        initTitleBar();
        initToolbar();
        // The three title hooks run before the parent's set-up and the rest after it, with
        // loadData and then onReady last.
        super.setUp();
        initEvents();
        initListener();
        initWebView();
        loadData();
        onReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeHook();
    }

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    /**
     * Returns 0 by default; a subclass returns its own layout id here.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    protected boolean isStatusEnabled() {
        return true;
    }

    @Override
    public void showErrorView() {
        // statusHelper exists only after setContentView, so that must have run first.
        statusHelper.showError();
    }

    public void setStatusViewEnabled(boolean enabled) {
        // Passing false hides the layer at once, and later show calls do nothing until it is
        // enabled again.
        statusHelper.setEnabled(enabled);
    }

    protected void initTitle() {
    }

    protected void initTitleBar() {
    }

    protected void initToolbar() {
    }

    protected void initEvents() {
    }

    protected void initListener() {
    }

    protected void initWebView() {
    }

    protected void loadData() {
    }

    protected void onReady() {
    }

    protected void onResumeHook() {
    }

    protected void onRetry() {
    }

    protected void reloadData() {
    }
}
