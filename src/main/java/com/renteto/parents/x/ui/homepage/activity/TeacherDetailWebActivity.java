/*
 * Shows a teacher detail page as a hybrid web page inside a JavaScript bridge web view. The caller
 * passes one parameter string through start. initData creates the web view through initViews, then
 * passes that string, the merchant phone and the template config as arguments to
 * AppConfig.buildUrl for the teacher detail path, and loads the result. Two bridge handlers let
 * the page open a course detail screen with its payload, or open the dialer on the merchant
 * number. The url, webView and progressBar fields come from BaseMvpWebViewActivity and are shared
 * by these methods.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class TeacherDetailWebActivity extends BaseMvpWebViewActivity implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;


    /**
     * The extras string goes under "PARAMS", the key initData reads back, and the screen is
     * started through Navigator.
     */
    public static void start(Activity activity, String extras) {
        Intent intent = new Intent(activity, TeacherDetailWebActivity.class);
        intent.putExtra("PARAMS", extras);
        Navigator.INSTANCE.startActivity(activity, intent);
    }


    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * Returns an empty anonymous presenter, so the screen carries no presenter logic of its own.
     */
    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        // initViews has to come first because it creates webView and attaches it to container, and
        // loadUrl below needs both.
        initViews();
        String params = getIntent().getStringExtra("PARAMS");
        Map<String, String> args = new HashMap<>();
        args.put("merchant_phone", AppConfig.getMerchantPhone());
        args.put("tpl_config", AppConfig.getTplConfig());
        // If PARAMS was never set, getStringExtra returns null and that null goes into the map as
        // it is.
        args.put("page_param", params);
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.teacherDetailPath, args);
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
    }

    @Override
    protected void registerHandlers() {
        // The page's data string is passed on unchanged as the course detail parameters, and the
        // callback is not answered.
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CourseDetailWebActivity.start(getActivity(), data);
            }
        });

        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String merchantPhone = AppConfig.getMerchantPhone();
                // With no merchant phone configured the page's request is dropped without any
                // message.
                if(!TextUtils.isEmpty(merchantPhone)){
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is built in code with the application context and made to fill container in
        // both directions.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void reload() {
        // Reloads the current page in the same web view rather than rebuilding the URL.
        webView.reload();
    }

}
