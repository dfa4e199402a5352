/*
 * Hybrid counterpart of the evaluation success screen: a BridgeWebView that fills the container
 * loads the success path with no query map. The page drives navigation through two bridge
 * handlers. toClassEvaluationRecord posts a NamedValue on RxBus, opens ParentCommentsWebActivity
 * and finishes. destroyPage posts the same event and only finishes. CommentOnLessonsWebActivity
 * opens this screen when its page reports a successful evaluation.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.app.pay.model.NamedValue;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class CommentSuccessWebActivity extends BaseMvpWebViewActivity implements BaseView {
    /**
     * Must be bound before initViews, which adds the WebView to it.
     */
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return buildPresenterFactory();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommentSuccessWebActivity.class);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    protected ViewPresenter<BaseView> buildPresenterFactory() {
        return new ViewPresenter<BaseView>(){};
    }

    @Override
    protected void loadWebPage() {

        // Creates webView and attaches it to the container, so it exists before the URL below is
        // loaded.
        initViews();

        // Passes null instead of a parameter map, so unlike the evaluation page this URL carries
        // no tpl_config or page_param.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(),AppConfig.successPath,null);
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
        // Created from the application context. The MATCH_PARENT layout params make it fill the
        // container.
        webView = new BridgeWebView(ParentApplication.getInstance());

        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void onReady() {

    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toClassEvaluationRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("toClassEvaluationRecord","toClassEvaluationRecord");
                // As in destroyPage, the event is posted before finish, so listeners receive it on
                // both exits from the page.
                RxBus.post(new NamedValue());
                ParentCommentsWebActivity.start(getActivity());
                finish();
            }
        });
        webView.registerHandler("destroyPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("destroyPage","destroyPage");
                RxBus.post(new NamedValue());
                finish();
            }
        });

    }

    @Override
    protected void reload() {
        webView.reload();
    }
}
