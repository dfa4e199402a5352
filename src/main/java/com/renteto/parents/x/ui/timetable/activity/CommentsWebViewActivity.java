/*
 * Shows a server-rendered comments page inside a BridgeWebView. start passes an opaque params
 * string in the PARAMS extra. loadData creates the web view, puts that string into the page_param
 * query value and loads the URL that AppConfig builds from the API host and COMMENTS_PATH. The
 * presenter is an empty ViewPresenter, and refresh simply reloads the page.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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

import java.util.HashMap;
import java.util.Map;

public class CommentsWebViewActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterListener, BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The params string is passed through untouched and reaches the server only as the page_param
     * query value.
     */
    public static void start(Activity activity, String params) {
        Intent intent = new Intent(activity, CommentsWebViewActivity.class);
        intent.putExtra("PARAMS", params);
        Navigator.INSTANCE.startActivity(activity, intent);
    }


    /**
     * This anonymous subclass has no overrides, so the presenter adds no behaviour of its own.
     */
    protected ViewPresenter<BaseView> newPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void loadData() {
        String params = getIntent().getStringExtra("PARAMS");
        // This call must come before loadUrl, because webView is only created inside initWebView.
        initWebView();
        Map<String, String> map = new HashMap();
        map.put("page_param", params);
        // The built address is kept in the inherited url field and also loaded; the "" +
        // concatenation turns the result into a String.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.COMMENTS_PATH, map);
        Log.d("webviewurl:",url);
        webView.loadUrl(url);
    }

    @Override
    protected void setupListeners() {

    }


    @Override
    protected void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is created in code with the activity as context and appended to the bound
        // container, so container has to be bound before loadData runs.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_campus_search;
    }

    @Override
    public void onFilterChanged(SearchFilter filter) {
    }

    @Override
    protected void refresh() {
        webView.reload();
    }
}
