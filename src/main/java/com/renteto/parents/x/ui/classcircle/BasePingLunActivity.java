package com.renteto.parents.x.ui.classcircle;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * A class-circle web page under a toolbar. The screen builds its web view (initWebView) and loads
 * url in initView; listeners come next, and the page's progress shows in progressBar.
 */
public abstract class BasePingLunActivity extends BaseMvpActivity {
    protected ToolbarWrapper toolbar;
    protected BridgeWebView webView;
    protected ProgressBar progressBar;
    protected String url;

    @Override
    protected void setUp() {
        toolbar = (ToolbarWrapper) super.toolbar;
        super.setUp();
        initListener();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    protected abstract void initWebView();

    protected abstract void refresh();

    protected void initListener() {
    }
}
