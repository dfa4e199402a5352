/*
 * Hosts a JavaScript-bridge web page listing the user's auditions, built from a URL parameter
 * passed in through the launching intent. The static start entry point either opens the screen
 * directly or routes through login with this class as the target. When the base class asks for the
 * page, loadWebPage creates the web view inside the bound container, builds the address from the
 * app's base URL plus the passed parameter, and loads it. onResume then asks the page to reload
 * through a bridge call, and a registered "toAudition" handler opens the add-audition screen with
 * data sent by the page.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAuditionsWebActivity extends BaseMvpWebViewActivity implements BaseView {
    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * The presenter is an empty anonymous ViewPresenter, so the screen carries no presenter logic
     * of its own.
     */
    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {

        };
    }

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The url is stored under the "PARAMS" extra, which loadWebPage reads back as the "page_param"
     * query value. When logged out, the login target carries only this class and its name as
     * payload, not the url.
     */
    public static void start(Activity activity, String url) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, MyAuditionsWebActivity.class);
            intent.putExtra("PARAMS", url);
            activity.startActivity(intent);
        } else {

            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "MyAuditionsWebActivity";
            target.activityClass = MyAuditionsWebActivity.class;
            LoginActivity.startFromActivity(activity,target);
        }
    }

    @Override
    protected void loadWebPage() {
        // initViews must run first, because webView is only assigned there and loadUrl below uses
        // it.
        initViews();
        Map<String, String> params = new HashMap<>();
        // A missing "PARAMS" extra puts a null value into the map.
        params.put("page_param", getIntent().getStringExtra("PARAMS"));
        String path = AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.AUDITIONS_PATH, params);
        this.url = path + "";
        Log.d("webviewurl",url);
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is built on the application context rather than on this activity. It is
        // added to the container at full width and height.
        webView = new BridgeWebView(ParentApplication.getContext());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume this calls the page's "wbReload" handler with an empty payload and
        // ignores any reply.
        webView.callHandler("wbReload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("toAudition", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page must send JSON with string fields "goods_id" and "name". Malformed text
                // or a missing field throws JSONException, which is only printed, so nothing
                // opens. The callback function is never invoked.
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        String id = obj.getString("goods_id");
                        String productType = obj.getString("name");
                        AddAuditionActivity.start(getActivity(), id, productType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void reloadWebView() {
        webView.reload();
    }

}
