/*
 * Shows a teacher home web page in a full-screen BridgeWebView, set up the same way as the student
 * detail screen. Intent extras from start choose the URL and whether the status bar spacer shows.
 * Progress drives the bar, and errors swap in an EmptyPageLayout whose refresh reloads the page.
 * Bridge handlers let the page open courses, evaluations or teacher details as new instances of
 * this activity, close the screen, start a private RongIM chat from JSON it passes, or post a
 * kicked logout event. pageLoadedOk is the state shared by the error, progress and refresh
 * callbacks.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.api.constant.LogoutReasons;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.WebUserEntity;
import com.renteto.parents.x.im.ui.presenter.TeacherHomePresenter;
import com.renteto.parents.x.im.ui.view.TeacherHomeView;
import com.renteto.parents.x.im.utils.UrlParamUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 教师主页
 */

public class TeacherHomePageActivity extends BaseMvpActivity implements TeacherHomeView {

    private String url;
    private boolean hideStatusBar;
    private View statusBarView;
    private BridgeWebView webView;
    private ProgressBar loadingBar;
    private EmptyPageLayout emptyPageLayout;
    /**
     * Starts true; an error clears it and only onRefresh sets it back, which decides whether full
     * progress reveals the web view.
     */
    private boolean pageLoadedOk = true;

    @Override
    protected ViewPresenter createPresenter() {
        return createTeacherPresenter();
    }

    /**
     * Every page opened from the bridge comes back through here, so each link stacks a new
     * instance carrying its own URL and spacer flag.
     */
    public static void start(Context context, String url, boolean hideStatusBar) {
        Intent intent = new Intent(context, TeacherHomePageActivity.class);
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
        // Sizes the spacer to the status bar height so content sits below the transparent bar
        // unless HIDE_STATUSBAR removes it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(layoutParams);

        webView = (BridgeWebView) findViewById(R.id.bwv_content);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        emptyPageLayout = (EmptyPageLayout) findViewById(R.id.emptyPage);

        url = getIntent().getStringExtra("URL");
        hideStatusBar = getIntent().getBooleanExtra("HIDE_STATUSBAR", false);

        if (hideStatusBar) {
            statusBarView.setVisibility(View.GONE);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
        }
        // The URL is loaded before the settings and the clients below are applied.
        webView.loadUrl(url);
        Log.d("TeacherHomePageActivity", "url=" + url);
        settingWebView();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // At 100 the bar always hides, but the web view returns only if pageLoadedOk is
                // still true; after an error the empty page stays until a refresh.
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
                if (!request.isForMainFrame()) return;
                // Marks the load as failed, restarts the bar at 0 and shows the network error view
                // in place of the web view.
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
                // Clears the failure flag first so the reload's completion can show the page
                // again.
                pageLoadedOk = true;
                webView.loadUrl(url);
            }
        });

        webView.registerHandler("goTeaCou", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {

                // Builds the courses URL from the page's data string plus the common parameters
                // and keeps the spacer visible.
                String url = ApiConfig.WEB_BASE_URL + "view/IM/teachingCourses.html?page_param=" + data + UrlParamUtils.getCommonParams();
                start(getActivity(), url, false);
            }
        });

        webView.registerHandler("goStuEva", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                String url = ApiConfig.WEB_BASE_URL + "view/IM/studentEvaluation.html?page_param=" + data + UrlParamUtils.getCommonParams();
                // Same construction for the evaluation page, with the spacer visible.
                start(getActivity(), url, false);
            }
        });


        webView.registerHandler("goTeaDet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                String url = ApiConfig.WEB_BASE_URL + "view/IM/teacherDetails.html?page_param=" + data + UrlParamUtils.getCommonParams();
                // Teacher details open with the spacer hidden, so that page draws under the status
                // bar.
                start(getActivity(), url, true);
            }
        });

        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                // Lets the page close this screen.
                finish();
            }
        });

        //会话


        webView.registerHandler("talkBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                // data is parsed as JSON into a WebUserEntity; malformed JSON makes Gson throw
                // inside this handler.
                WebUserEntity webUserEntity = new Gson().fromJson(data, WebUserEntity.class);
                // Builds the chat partner from the parsed parent id, with name and avatar passed
                // through UrlParamUtils formatting.
                Friend friend = new Friend(webUserEntity.getParent_id(), UrlParamUtils.formatUserName(webUserEntity.getName(), "", "2"), UrlParamUtils.formatAvatarUrl(webUserEntity.getAvatar()), "", "2");
                Bundle bundle = new Bundle();
                bundle.putParcelable("FRIEND", friend);
                // Opens a private conversation titled with the formatted name, and passes the
                // Friend in the Bundle under "FRIEND".
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(), bundle);
            }
        });


        webView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                // Only posts a KickedEvent with reason BeKicked on RxBus; this screen is not
                // closed here.
                RxBus.post(new KickedEvent(LogoutReasons.LogoutReason.BeKicked));
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home_page;
    }

    protected TeacherHomePresenter createTeacherPresenter() {
        return new TeacherHomePresenter();
    }

    @Override
    protected void onDestroy() {
        // Removes child views, then destroys the web view; a failing destroy is only logged so
        // super.onDestroy always runs.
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
        // Enables JavaScript, which the bridge handlers depend on, along with DOM storage, wide
        // viewport with overview mode, single-column layout, and pinch zoom without on-screen
        // controls.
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
