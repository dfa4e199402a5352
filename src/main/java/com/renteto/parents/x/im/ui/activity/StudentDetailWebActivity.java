/*
 * Shows a student detail web page in a full-screen BridgeWebView under a transparent status bar,
 * with an optional spacer for that bar. The URL and the spacer flag come from the Intent that
 * start builds. Loading progress drives the progress bar, while load errors swap the web view for
 * an EmptyPageLayout whose refresh reloads the same URL. Pages call bridge handlers by name to
 * open further pages as new instances of this activity or to close it. The pageLoadedOk flag links
 * the error, progress and refresh callbacks.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.renteto.parents.x.im.ui.presenter.StudentDetailPresenter;
import com.renteto.parents.x.im.ui.view.StudentDetailView;
import com.renteto.parents.x.im.utils.UrlParamUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 学员详情
 */

public class StudentDetailWebActivity extends BaseMvpActivity implements StudentDetailView {

    private String url;
    private boolean hideStatusBar;
    private View statusBarView;
    private BridgeWebView webView;
    private ProgressBar loadingBar;
    private EmptyPageLayout emptyPageLayout;
    /**
     * Cleared by onReceivedError and set again only by a refresh; while it is false, reaching full
     * progress leaves the error page up.
     */
    private boolean pageLoadedOk = true;

    @Override
    protected ViewPresenter createPresenter() {
        return createStudentDetailPresenter();
    }

    /**
     * Packs the URL and whether to hide the status bar spacer into the Intent that initContent
     * reads.
     */
    public static void start(Context context, String url, boolean hideStatusBar) {
        Intent intent = new Intent(context, StudentDetailWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("HIDE_STATUSBAR", hideStatusBar);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setTransparentStatusBar(getActivity());
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initContent() {
        statusBarView = findViewById(R.id.status_bar);
        // The spacer takes exactly the status bar height so content starts below the transparent
        // bar; when hideStatusBar is set it is removed and the page draws underneath.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(layoutParams);

        webView = (BridgeWebView) findViewById(R.id.bwv_content);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        emptyPageLayout = (EmptyPageLayout) findViewById(R.id.emptyPage);

        url=getIntent().getStringExtra("URL");
        hideStatusBar=getIntent().getBooleanExtra("HIDE_STATUSBAR",false);

        if(hideStatusBar){
            statusBarView.setVisibility(View.GONE);
        }else {
            statusBarView.setVisibility(View.VISIBLE);
        }
        // Loading starts before settingWebView runs and before the chrome and web clients below
        // are attached.
        webView.loadUrl(url);
        Log.d("StudentDetailWeb", "url=" + url);
        settingWebView();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // Only 100 passes this test; the progress bar hides at that point, but the page is
                // shown only if no error has occurred since the last refresh.
                if (newProgress > 99) {
                    if (pageLoadedOk && emptyPageLayout != null) {
                        emptyPageLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Called for failed sub-resources as well as the main page; only a main frame
                // error switches to the network error page and resets the bar to 0.
                if (!request.isForMainFrame()) {
                    return;
                }
                pageLoadedOk = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);

                if (emptyPageLayout != null) {
                    emptyPageLayout.setVisibility(View.VISIBLE);
                    emptyPageLayout.showError();
                    webView.setVisibility(View.GONE);
                }
            }

        });

        emptyPageLayout.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before reloading so that the next full progress can show the web view
                // again; a new error clears it again.
                pageLoadedOk = true;
                webView.loadUrl(url);
            }
        });


        webView.registerHandler("goStuPar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {

                // The page's data string is appended as is after page_param, followed by the
                // common parameters from UrlParamUtils.
                String url = ApiConfig.WEB_BASE_URL + "view/IM/studentParticulars.html?page_param=" + data + UrlParamUtils.getCommonParams();
                // Opens another instance of this activity on top, with the spacer hidden.
                start(getActivity(), url, true);
            }
        });

        webView.registerHandler("goSessionDet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                String url = ApiConfig.WEB_BASE_URL + "view/IM/sessionDetails.html?page_param=" + data + UrlParamUtils.getCommonParams();
                // Same pattern for the session page, but keeps the spacer visible.
                start(getActivity(), url, false);
            }
        });


        webView.registerHandler("talkBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {


            }
        });

        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                // Lets the page close this screen.
                finish();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_detail_web;
    }

    protected StudentDetailPresenter createStudentDetailPresenter() {
        return new StudentDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy, and any exception from destroy is only printed,
        // so super.onDestroy still runs.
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

    /**
     * 设置WebView
     */
    private void settingWebView() {
        // JavaScript must be on for the bridge calls; DOM storage, a wide viewport with overview
        // mode, and pinch zoom without on-screen controls are enabled as well.
        WebSettings setting = webView.getSettings();
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setDisplayZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);
    }

}
