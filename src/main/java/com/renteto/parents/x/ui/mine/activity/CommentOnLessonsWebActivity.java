/*
 * Shows the lesson evaluation form as a hybrid web page inside a bridge-enabled WebView. start
 * puts a caller-supplied string into the PARAMS extra. loadWebPage builds the view, then sends
 * that string as page_param, together with the template config, to the evaluation path. When the
 * page calls the toClassEvaluationSuccess bridge handler, the activity opens
 * CommentSuccessWebActivity and finishes, so the form does not stay on the back stack. The
 * presenter is an empty ViewPresenter, since the page drives the flow.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CommentOnLessonsWebActivity extends BaseMvpWebViewActivity implements BaseView {
    /**
     * Bound by the view binder to R.id.container. initViews adds the WebView to it, so it must be
     * bound before initViews runs.
     */
    @Bind(R.id.container)
    LinearLayout container;
    @Override
    protected ViewPresenter createPresenter() {
        return buildPresenterFactory();
    }

    /**
     * params passes through unchanged and reaches the page as page_param. A null value is stored
     * as null in the extra.
     */
    public static void start(Activity activity, String params) {
        Intent intent = new Intent(activity, CommentOnLessonsWebActivity.class);
        intent.putExtra("PARAMS",params);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    protected ViewPresenter<BaseView> buildPresenterFactory() {
        return new ViewPresenter<BaseView>(){};
    }

    @Override
    protected void loadWebPage() {

        // Runs first because it creates webView and attaches it to the container, and the loadUrl
        // call below uses that reference.
        initViews();
        String params = getIntent().getStringExtra("PARAMS");
        Map<String,String> entity = new HashMap<>();

        entity.put("tpl_config", AppConfig.getTplConfig());
        entity.put("page_param", params);
        // url is a base-class field. It is logged under the tag webviewurl before the page loads.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(),AppConfig.evaluationPath,entity);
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
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Created from the application context rather than the activity, then given MATCH_PARENT
        // on both axes so it fills the container.
        webView = new BridgeWebView(ParentApplication.getInstance());

        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toClassEvaluationSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommentSuccessWebActivity.start(getActivity());
                finish();
            }
        });

    }

    @Override
    protected void reload() {
        webView.reload();
    }
}
