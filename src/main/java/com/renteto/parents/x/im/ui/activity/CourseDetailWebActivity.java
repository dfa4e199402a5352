/*
 * Shows a course detail page from the web host in a bridge-enabled WebView, with a progress bar
 * while it loads and an error page if it fails. initialize builds the page address from the PARAMS
 * intent extra, configures the WebView and wires three callbacks that share the loadSuccess flag.
 * The WebViewClient sets the flag false on an error, and the empty page's refresh listener sets it
 * true and reloads the same url. The WebChromeClient swaps the error page for the WebView only
 * when a load finishes with the flag still true. The page can close the activity through the
 * goBack bridge handler.
 */
package com.renteto.parents.x.im.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.presenter.CourseDetailPresenter;
import com.renteto.parents.x.im.utils.UrlParamUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class CourseDetailWebActivity extends BaseMvpActivity {

    private ProgressBar progressBar;
    private EmptyPageLayout emptyPage;
    private String url;
    /**
     * Cleared by onReceivedError and set again only by the refresh listener; while it is false,
     * reaching full progress leaves the error page showing instead of revealing the WebView.
     */
    private boolean loadSuccess = true;
    private View statusBar;
    private BridgeWebView webView;

    @Override
    protected ViewPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail_web;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setTransparentStatusBar(getActivity());
    }

    @Override
    protected void initialize() {
        String params = getIntent().getStringExtra("PARAMS");
        statusBar = (View) findViewById(R.id.status_bar);
        // Sizes the status_bar placeholder view to the system status bar height, so the page
        // content starts below the status bar, since no toolbar is used.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
        statusBar.setLayoutParams(linearParams);
        webView = (BridgeWebView) findViewById(R.id.bwv_content);
        progressBar = (ProgressBar) findViewById(R.id.loadingBar);
        emptyPage = ((EmptyPageLayout) findViewById(R.id.emptyPage));
        // The PARAMS extra is appended as given, without URL encoding, and the result is kept in
        // url so that a refresh reloads exactly the same address.
        url = ApiConfig.WEB_BASE_URL + "/view/IM/courseDetails.html?page_param=" + params + UrlParamUtils.getCommonParams();
        webView.loadUrl(url);
        WebSettings webSetting = webView.getSettings();
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        webSetting.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSetting.setBlockNetworkImage(false);
        webSetting.setSupportZoom(true);// 设置支持缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSetting.setDisplayZoomControls(false);//false隐藏
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress above 99 means the load has finished; for example, an error at 40
                // percent sets loadSuccess false, so when progress later reaches 100 the bar is
                // hidden but the WebView stays gone.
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
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                loadSuccess = false;
                // Showing the bar again and restarting it at 0 lets the reload after a refresh
                // display its progress from the start.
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
                // Resetting the flag before reloading lets a successful retry reveal the WebView;
                // if the retry fails again, onReceivedError clears it once more.
                loadSuccess = true;
                webView.loadUrl(url);
            }
        });
        // The handler ignores the data and never calls the callback function; it only finishes the
        // activity.
        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }

    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }
}
