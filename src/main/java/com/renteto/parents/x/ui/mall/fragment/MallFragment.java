/*
 * Hosts the mall tab as a WebView that starts by POSTing the parent id, and falls back to an error
 * page with a refresh action when loading fails. The WebViewClient, the WebChromeClient and the
 * refresh listener share two fields. An error records the failing URL and shows the error page.
 * Reaching full progress swaps the WebView back only if no error occurred since the last refresh.
 * A refresh retries either the failed URL or the initial POST. Back navigation goes through the
 * WebView history, and JavaScript is switched off while the fragment is stopped.
 */
package com.renteto.parents.x.ui.mall.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.common.util.WebHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.behavior.BackNavigable;
import com.renteto.parents.x.ui.behavior.StatusBarTinted;
import com.renteto.parents.x.ui.mall.presenter.MallPresenter;
import com.renteto.parents.x.ui.mall.view.MallView;
import com.renteto.parents.x.ui.mall.widget.ReleaseWebView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.io.UnsupportedEncodingException;

/**
 * 商城tab界面
 */
public class MallFragment extends BaseFragment implements StatusBarTinted, BackNavigable, MallView {

  /*
  * 1.onViewCreated方法中配置WebViewClient和WebChromeClient
  * 2.WebView在onDestroyView中销毁资源
  * */

    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.webClient)
    ReleaseWebView webClient;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.errorPage)
    EmptyPageLayout errorPage;

    /**
     * Any resource error sets this to false, and only a tap on refresh sets it back to true. It
     * decides whether full progress hides the error page.
     */
    private boolean loadSucceeded = true;
    /**
     * URL of the last failed resource. When set, loadPage loads it with GET instead of posting the
     * start page. It is cleared whenever a new URL navigation is intercepted.
     */
    private String retryUrl = null;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    protected MallPresenter createPresenter() {
        return new MallPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logger.log("MallFragment", WebHelper.buildUrl(getActivity(), "https://shop.example/api"));
        // Posted to the message queue so it runs after this method has installed both clients;
        // calling it directly here would start loading before they are set.
        webClient.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                loadPage();
            }
        }, 5);
        webClient.setWebViewClient(new WebViewClient() {
            // Only http, https, file and content URLs are re-issued with loadUrl.
            private boolean isWebUrl(String url) {
                return (!TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://")
                        || url.startsWith("file:///") || url.startsWith("content://")));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在加载新页面时将Url置为空
                retryUrl = null;
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !request.isForMainFrame()) {
                    return;
                }
                // request.getUrl needs API 21; on older devices retryUrl keeps its previous value,
                // so a refresh can fall back to POSTing the start page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    retryUrl = request.getUrl().toString();
                }
                loadSucceeded = false;
                if (errorPage != null) {
                    errorPage.setVisibility(View.VISIBLE);
                    errorPage.showError();
                    webClient.setVisibility(View.GONE);
                }
            }
        });
        webClient.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only 100 passes this test, so the loading indicator stays up until the page
                // completes.
                if (newProgress > 99) {
                    hideLoading();
                    // After an error, loadSucceeded is false here, so the error page stays visible
                    // even at full progress.
                    if (loadSucceeded && errorPage != null) {
                        errorPage.setVisibility(View.GONE);
                        webClient.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbar.setCenterTitle(title);
            }

        });
        //设置错误页面刷新事件监听
        errorPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the flag first lets a successful retry hide the error page once
                // progress completes.
                loadSucceeded = true;
                showLoading();
                loadPage();
            }
        });
        webClient.getSettings().setSupportZoom(false);
        webClient.getSettings().setJavaScriptEnabled(true);
        WebHelper.setStatusBarTransparent(getActivity(), true);
    }

    @Override
    public void loadPage() {
        try {
            // The body is the parent id form-encoded as UTF-8. For example, a parent id of 42
            // gives "oid=42&islogin=1". UTF-8 is always supported by Java, so the catch is not
            // expected to run.
            if (TextUtils.isEmpty(retryUrl))
                webClient.postUrl("https://shop.example/api", String.format("oid=%s&islogin=1", UserSession.getParentId()).getBytes("utf-8"));
            else
                webClient.loadUrl(retryUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyStatusBarColor() {
        if (statusBarPlaceHolder != null)
            statusBarPlaceHolder.setBackgroundColor(CityCodes.themeColor);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the whole fragment view while it is not the visible tab. Skipped before the view
        // exists.
        if (getView() != null)
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean canGoBack() {
        return webClient.canGoBack();
    }

    @Override
    public void goBack() {
        webClient.goBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webClient != null)
            webClient.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webClient != null)
            webClient.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webClient != null) {
            // Child views are removed before destroy. Any exception is printed, so the fragment's
            // teardown still continues.
            try {
                webClient.removeAllViews();
                webClient.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
