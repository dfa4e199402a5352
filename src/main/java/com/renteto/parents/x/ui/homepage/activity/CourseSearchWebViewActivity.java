/*
 * Shows the hybrid search page in a BridgeWebView, with only the city id and the template
 * configuration as query parameters. initData first creates the web view through initView, then
 * builds and loads the URL. The single JavaScript handler only acknowledges the call, and the
 * empty anonymous ViewPresenter means the screen has no presenter logic of its own.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CourseSearchWebViewActivity extends BaseMvpWebViewActivity implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;


    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        // This must come before loadUrl, because initView is where webView is created.
        initView();
        Map<String, String> params = new HashMap<>();
        params.put("city_id", CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
        params.put("tpl_config", AppConfig.getTplConfig());
        // toString turns the buildUrl result into the String that is stored in the inherited url
        // field and loaded.
        url = AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.HYBRID_PATH,params).toString();
        webView.loadUrl(url);
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // Answers the page with an empty string and opens nothing natively.
                jsCallback.onCallBack("");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Unlike CourseListWebViewActivity, the web view is built on the application context from
        // ParentApplication rather than on this activity.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void reloadWebView() {
        // Reloads the page currently shown without rebuilding the URL.
        webView.reload();
    }
}
