/*
 * Shows the about page in a BridgeWebView built in code and lets the page ask the app to dial a
 * number. initData calls initViews to create the web view and add it to the container, then builds
 * the page address from the base URL, the about path and the merchant phone, and loads it.
 * initEvents registers the callPhone bridge handler on that same web view, so it relies on the
 * view already existing, and reloadPage reloads whatever page that view holds.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsWebActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterListener, BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter initPresenter() {
        return createPresenterFactory();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutUsWebActivity.class);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    public void onFilterChanged(SearchFilter searchFilter) {

    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        initViews();
        Map<String, String> params = new HashMap<>();
        params.put("merchant_phone", AppConfig.getMerchantPhone());
        // The merchant phone goes to buildUrl as the merchant_phone parameter, and the result is
        // kept in the inherited url field before loading.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.aboutUsPath, params);
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
        Beta.checkUpgrade(false, false);
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        // The web view fills the container in both directions; because it is created here rather
        // than inflated, the container must already be bound when initViews runs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initEvents() {
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends JSON such as {"phone":"123"}, which opens the dialer with tel:123
                // filled in. A null payload is ignored, and malformed JSON or a missing phone key
                // only prints the stack trace. The callback function is never invoked, so the page
                // gets no reply.
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String toPhone = jsonObject.getString("phone");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + toPhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    protected void initToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void reloadPage() {
        webView.reload();
    }
}
