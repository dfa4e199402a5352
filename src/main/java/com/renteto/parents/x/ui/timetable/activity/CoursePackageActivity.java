/*
 * Hosts a bridged web page for a course package, built from a fixed page path plus the goods id,
 * and listens for the page's sign-up call. That call carries the package's goods ids, which open
 * the order screen as one order for the current parent.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The web page of a course's package (the courses sold with it); signing up orders the package's courses. */
public class CoursePackageActivity extends BaseMvpWebViewActivity {
    private static final String PAGE = "view/Course/coursePackage.html";

    public static void start(Activity activity, String goodsId) {
        activity.startActivity(new Intent(activity, CoursePackageActivity.class).putExtra("goods_id", goodsId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void loadPage() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        // The web view is created on the application context and added in code to fill the
        // container; -1 is MATCH_PARENT for both sides.
        webView = new BridgeWebView(ParentApplication.getInstance());
        ((LinearLayout) findViewById(R.id.container)).addView(webView, new LinearLayout.LayoutParams(-1, -1));
        // The url is kept in the inherited field, with goods_id as its single query parameter.
        url = AppConfig.buildUrl(PAGE, Collections.singletonMap("goods_id", getIntent().getStringExtra("goods_id")));
        webView.loadUrl(url);
    }

    @Override
    protected void registerHandlers() {
        // {"goods_ids": [...]}: the courses of the package, checked out together.
        webView.registerHandler("lgSignClass", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    // A payload that is not valid JSON, or that lacks goods_ids, only logs the
                    // stack trace, and no order screen opens.
                    JSONArray array = new JSONObject(data).getJSONArray("goods_ids");
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        ids.add(array.getString(i));
                    }
                    SubOrderActivity.start(CoursePackageActivity.this, UserSession.getParentId(), ids, "2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void reload() {
        // Reload requests the current page again in the same web view.
        webView.reload();
    }
}
