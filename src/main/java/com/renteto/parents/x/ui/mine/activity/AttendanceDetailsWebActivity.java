/*
 * Shows the attendance-details page inside a JS-bridge web view. openDetails carries one string in
 * the "PARAMS" extra. When the base web-view activity calls loadPage, this activity builds its own
 * BridgeWebView into the bound container. It then turns that string into the page_param query
 * value of a URL on the configured base address and loads it. There are no listeners or events
 * here, and the presenter is an empty ViewPresenter, so all page behaviour comes from the loaded
 * page.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 考勤明细
 */

public class AttendanceDetailsWebActivity extends BaseMvpWebViewActivity implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;


    /**
     * Any string is accepted, including null, and it reaches the URL unchanged as the page_param
     * value.
     */
    public static void openDetails(Activity activity,String params){
        Intent intent = new Intent(activity,AttendanceDetailsWebActivity.class);
        intent.putExtra("PARAMS",params);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }


    @Override
    protected void loadPage() {
        // The web view must exist before loadUrl below, so initViews runs first; url, webView
        // and progressBar are fields inherited from the base class.
        initViews();
        String params = getIntent().getStringExtra("PARAMS");
        Map paramsMap = new HashMap<>();
        paramsMap.put("page_param", params);
        // The map holds a single entry, so page_param is the only query value that
        // AppConfig.buildUrl joins with the base URL and ATTENDANCE_DETAILS_PATH.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.ATTENDANCE_DETAILS_PATH, paramsMap);
        Log.d("webviewurl", url);
        webView.loadUrl(url);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is created in code with the application context instead of the activity, and
        // MATCH_PARENT params make it fill the container it is added to.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(param);
        container.addView(webView);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void reloadPage() {
        // Reloads whatever the web view currently shows, which can differ from url after
        // in-page navigation.
        webView.reload();
    }
}
