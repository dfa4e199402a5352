/*
 * Shows a payment page in a JS-bridge web view and hands app-launch links to other apps. launch
 * passes the URL and an optional title. initViews loads the URL, applies zoom, wide-viewport and
 * DOM storage settings, and installs two clients: a chrome client for progress and title and a
 * web-view client that routes each navigation. Both share loadSuccess: an error clears it and
 * shows the EmptyPageLayout, progress at 100 reveals the page only while it is still true, and
 * refresh sets it again before reloading pageUrl. Opening an external app always ends this
 * activity.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class CodePayWebActivity extends BaseMvpActivity implements BaseView {
    //标题
    private String title;
    private EmptyPageLayout emptyPage;
    private BridgeWebView webView;
    private ProgressBar progressBar;
    /**
     * Kept so the empty page's refresh can reload the first address even after in-page navigation.
     */
    private String pageUrl;
    //页面是否加载成功
    private boolean loadSuccess = true;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void launch(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, CodePayWebActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);
        webView = (BridgeWebView) findViewById(R.id.client);
        progressBar = (ProgressBar) findViewById(R.id.loadingBar);
        pageUrl = getIntent().getStringExtra("WEB_PAGE_URL");
        title = getIntent().getStringExtra("TITLE");
        webView.loadUrl(pageUrl);


        // A caller-supplied title takes priority; the page's own title is used only when this one
        // is empty.
        if (!TextUtils.isEmpty(title)) {
            ((ToolbarWrapper) toolbar).setCenterTitle(title);
        }

        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Applies the document title only when no title was passed to launch, so a passed
                // title is never overwritten.
                if (toolbar != null && !TextUtils.isEmpty(title) && TextUtils.isEmpty(CodePayWebActivity.this.title)) {
                    ((ToolbarWrapper) toolbar).setCenterTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // This branch runs once progress reaches 100. The page is revealed only if no
                // error was reported for this load, while the bar is hidden either way.
                if (newProgress > 99) {
                    if (loadSuccess) {
                        if (emptyPage != null) {
                            emptyPage.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links containing "platformapi/startapp" go to another app. Above API 23 (M), a
                // URL with "platformapi" and "startapp" anywhere in it also counts. Every other
                // URL loads in this web view, and returning true keeps the system from handling
                // it.
                if (url.contains("platformapi/startapp")) {
                    openExternalApp(url);
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (url.contains("platformapi") && url.contains("startapp")) {

                        openExternalApp(url);
                    } else {
                        view.loadUrl(url); // 在当前的webview中跳转到新的url
                    }
                } else {
                    view.loadUrl(url); // 在当前的webview中跳转到新的url
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                // Cleared so that onProgressChanged, which can still reach 100 after the error,
                // keeps the error page in front.
                loadSuccess = false;
                //加载出错
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    webView.setVisibility(View.GONE);
                }
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before reloading; a new error during this load clears it again.
                loadSuccess = true;
                webView.loadUrl(pageUrl);
            }
        });
    }

    //打开外部跳转的app
    private void openExternalApp(String url) {
        Intent intent;
        try {
            // URI_INTENT_SCHEME also parses "intent:" style URIs. A parse failure or a missing
            // handler for startActivity is caught and only logged.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Dropping any component and selector named in the URI and adding BROWSABLE means only
            // activities that accept browsable implicit intents can receive it.
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the launch succeeded, so the activity closes in both cases.
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_pay_web;
    }


    protected ViewPresenter<BaseView> newPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }


    @Override
    protected void onDestroy() {
        // The web view's children are removed before it is destroyed, and the try keeps an
        // exception from destroy from skipping super.onDestroy.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
