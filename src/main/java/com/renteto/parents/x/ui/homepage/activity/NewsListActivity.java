/*
 * Shows a news page in a BridgeWebView, loaded from the URL passed in the WEB_PAGE_URL extra. A
 * progress bar tracks loading, and an empty page covers the web view after a load error. The
 * chrome client keeps a list of distinct titles for the toolbar, and the back key walks that list
 * while going back through web history. pageLoaded links the error callback, the progress callback
 * and the retry listener. An error clears it so that full progress does not uncover the web view,
 * and retry sets it again before reloading.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.constant.LogoutReasons;
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻资讯列表
 */
public class NewsListActivity extends BaseMvpActivity {
    @Bind(R.id.wv_news)
    BridgeWebView wv_news;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;

    /**
     * Read once in initViews and reused by the retry listener.
     */
    private String webPageUrl;
    /**
     * Distinct page titles in the order first seen. A repeated title is not added again, so the
     * list can be shorter than the web history.
     */
    private List<String> titleHistory;
    /**
     * Starts true; cleared on a load error and set again by retry.
     */
    private boolean pageLoaded = true;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 打开页面
     */
    public static void start(Activity from, String url) {
        // The url may be null or empty; initViews then loads nothing.
        Intent intent = new Intent(from, NewsListActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initViews() {
        webPageUrl = getIntent().getStringExtra("WEB_PAGE_URL");
        if (!TextUtils.isEmpty(webPageUrl)) {
            wv_news.loadUrl(webPageUrl);
        }
        titleHistory = new ArrayList<>();
        ((ToolbarWrapper) toolbar).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation goes back through web history and closes the screen only at
                // the first page. Unlike the back key, it leaves titleHistory and the title
                // unchanged.
                if (wv_news.canGoBack()) {
                    wv_news.goBack();
                } else {
                    finish();
                }
            }
        });
        // JavaScript and DOM storage are enabled for the page and the bridge; SINGLE_COLUMN with
        // overview mode fits the content to the screen width.
        WebSettings webSetting = wv_news.getSettings();
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        webSetting.setJavaScriptEnabled(true);//设置要使用javascript
        webSetting.setBlockNetworkImage(false);//图片下载要
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);//true自适应屏幕大小
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);//设置支持本地缓存

        wv_news.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored. Each non-empty title goes to the toolbar and is added
                // to titleHistory only once.
                if (!TextUtils.isEmpty(title)) {
                    if (!titleHistory.contains(title)) {
                        titleHistory.add(title);
                    }
                    ((ToolbarWrapper) toolbar).setCenterTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingBar.setProgress(newProgress);
                // Progress above 99 means the load is complete. The web view is uncovered only if
                // no error occurred since the last retry, while the loading bar is hidden either
                // way.
                if (newProgress > 99) {
                    if (pageLoaded && emptyPage != null) {
                        emptyPage.setVisibility(View.GONE);
                        wv_news.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.GONE);
                }

            }
        });

        wv_news.setWebViewClient(new BridgeWebViewClient(wv_news) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web, file and content URLs load in this same view; other schemes go to
                // BridgeWebViewClient's own handling. Returning true in both cases keeps the
                // system from opening the URL itself.
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                } else {
                    super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error shows the empty page in its error state and resets the loading
                // bar to 0 while leaving it visible. pageLoaded false keeps the web view hidden
                // when progress later reaches 100.
                pageLoaded = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    wv_news.setVisibility(View.GONE);
                }
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the error state before reloading, so a successful load can uncover the
                // web view again.
                pageLoaded = true;
                wv_news.loadUrl(webPageUrl);
            }
        });
        wv_news.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores data and the callback, and posts a KickedEvent with reason BeKicked on
                // RxBus.
                RxBus.post(new KickedEvent(LogoutReasons.LogoutReason.BeKicked));
            }
        });
    }

    protected ViewPresenter<BaseView> newPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    private boolean isWebUrl(String url) {
        return !TextUtils.isEmpty(url) &&
                (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("file:///") || url.startsWith("content://"));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 相关事件监听
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with titles [A, B] on page B, back removes B, goes back one page and sets the
        // title to A if the toolbar shows something else. Without web history, the key goes to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_news.canGoBack()) {
            if (titleHistory.size() > 0) {
                titleHistory.remove(titleHistory.size() - 1);
            }
            wv_news.goBack();
            if (titleHistory.size() > 0 && !toolbar.getTitle().equals(titleHistory.get(titleHistory.size() - 1))) {
                ((ToolbarWrapper) toolbar).setCenterTitle(titleHistory.get(titleHistory.size() - 1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Removes the child views and destroys the web view before the base class's onDestroy. An
        // exception from destroy is printed and teardown continues.
        if (wv_news != null) {
            wv_news.removeAllViews();
            try {
                wv_news.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
