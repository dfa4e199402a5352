/*
 * Shows an advert page in a WebView, with a progress bar that fills as the page loads and
 * disappears at 100. The URL arrives as an intent extra that start writes and initWebView reads.
 * The back key walks the web history before leaving the screen. When the activity is destroyed
 * during a cold start, it forwards the user to login, city selection or the main screen, then
 * tears down the WebView.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.PlaceholderPresenter;
import com.renteto.parents.x.ui.enter.view.PlaceholderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

public class AdvertWebViewActivity extends BaseMvpStatusActivity implements PlaceholderView {
    @Bind(R.id.client)
    WebView client;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;
    private String title = null;
    private String url;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Pass the URL under the same extra key that initWebView reads back.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, AdvertWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_webview;
    }

    @Override
    protected void initData() {
        // The status view is switched off here, yet onProgressChanged still calls showContent on
        // it.
        setStatusViewEnabled(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initWebView() {
        url = getIntent().getStringExtra("WEB_PAGE_URL");

        WebSettings settings = client.getSettings();
        //设置自适应屏幕，两者合用
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //其他细节操作
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every load goes to the network, so an advert changed on the server shows up the next
        // time the page opens.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置不用缓存，只从网络获取数据.
        settings.setDomStorageEnabled(true); //支持本地存储 localStorage

        //设置可以支持js
        settings.setJavaScriptEnabled(true);
        client.loadUrl(url);

        //复写WebChromeClient类
        client.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, final String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //把当前加载进度赋值给进度条
                loadingBar.setProgress(newProgress);
                // This runs on every progress step, so content is shown as soon as loading starts.
                statusHelper.showContent();
                //如果当前加载的进度等于100，说明加载完毕，那么隐藏进度条
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
    }

    protected PlaceholderPresenter newPresenter() {
        return new PlaceholderPresenter();
    }

    /**
     * 重写回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one. Only on the first page does it
        // fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && client.canGoBack()) {
            client.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // 按登录状态和所选城市跳转到登录页、选择城市页或首页
        if (AppConfig.isColdStart()) {
            if (!UserSession.isLoggedIn()) {
                Navigator.INSTANCE.startActivity(this, PwdLoginActivity.class);
            } else {
                if (CampusManager.getCurrentCity() == null) {
                    Navigator.INSTANCE.startActivity(this, ChangeCityActivity.class);
                } else {
                    Navigator.INSTANCE.startActivity(this, MainActivity.class);
                }
            }
        }
        // Child views are removed before destroy, and any exception from destroy is printed
        // instead of stopping super.onDestroy from running.
        if (client != null) {
            client.removeAllViews();
            try {
                client.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
