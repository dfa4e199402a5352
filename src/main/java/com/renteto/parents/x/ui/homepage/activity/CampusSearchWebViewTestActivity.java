/*
 * Loads the bundled demo.html asset into a bridge web view that is created in code and added to
 * the container. JavaScript, a wide viewport, no caching and DOM storage are configured, and a
 * progress bar is driven by the chrome client and by the page start and finish callbacks.
 * onDestroy tears the web view down in a fixed order.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renteto.parents.x.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class CampusSearchWebViewTestActivity extends AppCompatActivity {

    LinearLayout container;
    BridgeWebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_campus_search);

        //findView
        container = (LinearLayout) findViewById(R.id.container);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Created at runtime, so it is given match-parent layout params and added to the container
        // by hand.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);

        container.addView(webView);

        //设置WebView
        WebSettings settings = webView.getSettings();
        // The bridge's JavaScript side cannot run without this.
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode fits the page width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Skips the cache, so every load fetches the content again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        //设置progressBar
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, which is fed to the bar directly.
                progressBar.setProgress(newProgress);
            }
        });

        // Subclasses BridgeWebViewClient and calls super in every override, so the bridge's own
        // page and message handling keeps running.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown when each load starts and hidden again when the page finishes.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        //加载本地
        webView.loadUrl("file:///android_asset/demo.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order: clients are detached first so no callbacks arrive during teardown, then
        // a blank page and cleared history are set. The view is removed from its parent before
        // destroy, and the reference is nulled.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
