/*
 * Calls initWebView and then initData once the fragment's view exists, and destroys the web view
 * when that view goes away, so each recreated view needs initWebView to build a fresh one.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/** MVP fragment around a {@link BridgeWebView} that the screen builds in initWebView. */
public abstract class BaseWebFragment extends BaseFragment {
    protected BridgeWebView webView;
    protected String url;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        initData();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            // Nulled so a second onDestroyView skips the destroy, and a recreated view never
            // reuses the destroyed instance.
            webView = null;
        }
        super.onDestroyView();
    }

    protected void initWebView() {
    }

    protected void initData() {
    }
}
