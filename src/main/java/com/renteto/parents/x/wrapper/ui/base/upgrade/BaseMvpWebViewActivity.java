/*
 * Runs a web screen's set-up as a fixed sequence of empty hooks, then hooks its BridgeWebView so
 * that a progress bar follows page loading and a failed load is remembered. When the screen
 * resumes after such a failure, it clears the mark and fires every reload hook. On destroy it
 * tears the web view down. The web view and progress bar come from subclass hooks; this class only
 * reacts to them.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * MVP activity around a {@link BridgeWebView}. The screen builds the web view in its load hook
 * (calling its own view hook) and loads {@link #url}; then its bridge handlers and listeners are
 * set up. A page that failed to load is reloaded when the screen comes back to the front.
 */
public abstract class BaseMvpWebViewActivity extends BaseMvpActivity {
    protected BridgeWebView webView;
    protected String url;
    protected ProgressBar progressBar;
    /**
     * Set by a load error and cleared when a page starts; read in onResume.
     */
    private boolean loadFailed;

    @Override
    protected void setUp() {
        // Hooks run in this order: toolbar, then data and page loading, then bridge handlers,
        // listeners and events, with onReady last.
        initToolbar();
        setupToolbar();
        initData();
        loadData();
        loadPage();
        loadWebPage();
        loadWebUrl();
        // watchPage needs the web view, so a hook above must create it; without one no client is
        // installed and loadFailed stays false.
        if (webView != null) {
            watchPage();
        }
        registerHandlers();
        registerJsHandlers();
        setupJsHandlers();
        setupListeners();
        initListeners();
        setListeners();
        initEvents();
        bindEvents();
        setupOther();
        onReady();
    }

    private void watchPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting these clients replaces any client a hook above set on the same web view.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // For example, progress 40 shows the bar at 40, and progress 100 hides it.
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // The super calls keep the parent client's own handling before the flag changes.
                super.onPageStarted(view, pageUrl, favicon);
                // A new page start clears an earlier failure, so onResume won't reload a page that
                // is loading now.
                loadFailed = false;
                BaseMvpWebViewActivity.this.onPageStarted();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The screen reloads on its next resume.
                loadFailed = true;
                onLoadFailed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadFailed) {
            // Cleared before the hooks run, so a reload that fails again marks itself afresh
            // through onReceivedError.
            loadFailed = false;
            reloadPage();
            reload();
            reloadWebView();
            refresh();
            onRefresh();
            onReload();
            onRetry();
            onEmptyAction();
        }
    }

    @Override
    protected void onDestroy() {
        // webView is null when no hook built it.
        if (webView != null) {
            // Destroyed before super.onDestroy runs.
            webView.destroy();
        }
        super.onDestroy();
    }

    protected void initWebView() {
    }

    protected void initToolbar() {
    }

    protected void setupToolbar() {
    }

    protected void loadData() {
    }

    protected void loadPage() {
    }

    protected void loadWebPage() {
    }

    protected void loadWebUrl() {
    }

    protected void registerHandlers() {
    }

    protected void registerJsHandlers() {
    }

    protected void setupJsHandlers() {
    }

    protected void setupListeners() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void initEvents() {
    }

    protected void setupOther() {
    }

    protected void onReady() {
    }

    protected void onPageStarted() {
    }

    protected void onLoadFailed() {
    }

    protected void reloadPage() {
    }

    protected void reload() {
    }

    protected void reloadWebView() {
    }

    protected void refresh() {
    }

    protected void onRefresh() {
    }

    protected void onReload() {
    }

    protected void onRetry() {
    }

    protected void onEmptyAction() {
    }
}
