/*
 * Shows the wallet web page in a JS-bridge web view that is built in code, not declared in the
 * layout. getLayoutId supplies the layout that holds the bound container, and loadData depends on
 * that binding because it creates the web view inside container. It then builds the page address
 * with the session token pair, parent id, phone and merchant id as query parameters, and loads it.
 * The presenter is an empty holder, so the screen has no logic of its own beyond the page.
 */
package com.renteto.parents.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 我的钱包
 */
public class MyWalletWebActivity extends BaseMvpWebViewActivity implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenterHolder();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyWalletWebActivity.class);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    /**
     * An anonymous ViewPresenter with no overrides, so the presenter adds no behaviour.
     */
    protected ViewPresenter<BaseView> newPresenterHolder() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void loadData() {
        // initViews must run before loadUrl because it creates the BridgeWebView that webView
        // refers to. Each call adds another web view to container.
        initViews();
        String token_key = UserSession.token.getTokenKey();
        String token_val = UserSession.token.getTokenValue();
        // The page path is resolved against ApiConfig.WEB_BASE_URL, and each session value is
        // appended as it stands under its own query key.
        url = ApiConfig.WEB_BASE_URL + "view/Distribution/MyWallet.html?" + "token_key=" + token_key + "&token_val=" + token_val + "&parent_id=" + com.renteto.parents.x.wrapper.UserSession.getParentId() + "&platform_id=" + "YOUR_PLATFORM_ID" + "&phone=" + com.renteto.parents.x.wrapper.UserSession.getPhone() + "&merchant_id=" + UserSession.getMerchantId();
        // The query carries the session tokens, so only the page address is logged
        Log.d("webviewurl:", ApiConfig.WEB_BASE_URL + "view/Distribution/MyWallet.html");
        webView.loadUrl(url);
    }

    @Override
    protected void setupOther() {

    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_wallet;
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is built on the application context rather than this activity, so it holds no
        // reference to the activity. Its MATCH_PARENT params make it fill container.
        webView = new BridgeWebView(com.renteto.parents.x.wrapper.ParentApplication.getContext());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void reloadWebView() {
        // Reload requests the same url again, so the token values are those read when the page
        // first loaded.
        webView.reload();
    }
}
