/*
 * Hosts a bridged one-to-one course page and passes the caller's parameter string through
 * unchanged as the page_param query value. The page can ask to open the order screen for an oto_id
 * it sends, or to dial the merchant's phone.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/** The web page of a one-to-one course (page_param: the caller's JSON, e.g. {"oto_id":..}); buying opens the order screen. */
public class OneToOneDetailsWebActivity extends BaseMvpWebViewActivity {
    private static final String PAGE = "view/OneToOne/oneToOneDetail.html";

    public static void start(Context context, String params) {
        // The extra key is "PARAMS"; loadPage reads it back under the same key.
        context.startActivity(new Intent(context, OneToOneDetailsWebActivity.class).putExtra("PARAMS", params));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void loadPage() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        // Built on the application context and added to fill the container, as the -1 sizes are
        // MATCH_PARENT.
        webView = new BridgeWebView(ParentApplication.getInstance());
        ((LinearLayout) findViewById(R.id.container)).addView(webView, new LinearLayout.LayoutParams(-1, -1));
        url = AppConfig.buildUrl(PAGE, Collections.singletonMap("page_param", getIntent().getStringExtra("PARAMS")));
        webView.loadUrl(url);
    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toOneToOneOrder", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                try {
                    // The payload must be JSON with an oto_id; otherwise the stack trace is logged
                    // and nothing opens.
                    OtoSubOrderActivity.start(OneToOneDetailsWebActivity.this, new JSONObject(data).getString("oto_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The payload is ignored. With no merchant phone configured the call does nothing,
                // and ACTION_DIAL only opens the dialer with the number filled in.
                if (!TextUtils.isEmpty(AppConfig.getMerchantPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getMerchantPhone())));
                }
            }
        });
    }

    @Override
    protected void reload() {
        webView.reload();
    }
}
