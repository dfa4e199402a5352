/*
 * Shows a single class-circle post inside a JS-bridge web view. start hands the post id to the
 * activity as the msg_id extra. initView reads it back, passes it to AppConfig.buildUrl in a
 * parameter map and loads the resulting page. The web view is built in code and placed into the
 * bound container rather than declared in the layout, and refresh reloads it. The presenter is an
 * empty ViewPresenter.
 */
package com.renteto.parents.x.ui.classcircle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

public class MonmentsDetailActivity extends BasePingLunActivity implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return createViewPresenter();
    }

    /**
     * The id travels only as the msg_id extra, which initView reads back by the same key.
     */
    public static void start(Activity context, String msg_id) {
        Intent intent = new Intent(context, MonmentsDetailActivity.class);
        intent.putExtra("msg_id",msg_id);
        Navigator.INSTANCE.startActivity(context, intent);
    }

    protected ViewPresenter<BaseView> createViewPresenter() {
        return new ViewPresenter<BaseView>() {

        };
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void refresh() {
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.class_circle_detail));

        // Must come before loadUrl below, since initWebView is what creates webView.
        initWebView();
        Map<String,String> params = new HashMap<>();
        params.put("msg_id",getIntent().getStringExtra("msg_id"));
        url = "" +AppConfig.buildUrl("view/ClassCircle/ClassCircleDetail.html",params);
        Log.d("webviewurl:",url);
        webView.loadUrl(url);
    }

    @Override
    protected void initWebView() {
        // The progress bar comes from the layout, while the web view below is built in code.
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Created with the application instance rather than this activity, and sized to fill the
        // bound container.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }
}
