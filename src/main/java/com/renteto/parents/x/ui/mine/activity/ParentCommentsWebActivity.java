/*
 * Shows the parent comments page as an H5 page inside a BridgeWebView instead of a native list.
 * The base web activity drives the sequence: initWebView builds the WebView and adds it to the
 * container, loadWebUrl points it at the comments URL, and bindEvents links a bus event and a
 * JavaScript handler to native actions. The presenter is an empty ViewPresenter that holds the
 * RxBus subscription.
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
import com.renteto.parents.app.pay.model.NamedValue;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;

import rx.functions.Action1;

public class ParentCommentsWebActivity extends BaseMvpWebViewActivity implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return newWebPresenter();
    }

    /**
     * Launches through Navigator.INSTANCE instead of calling startActivity directly.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ParentCommentsWebActivity.class);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    /**
     * Anonymous subclass with no overrides; bindEvents relies on it to hold the RxBus
     * subscription.
     */
    protected ViewPresenter<BaseView> newWebPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void loadWebUrl() {
        // initWebView runs first so that webView is non-null when loadUrl is called.
        initWebView();
        // Built from the H5 base URL plus the comments path, with null as the third argument; the
        // leading empty string turns the result into a String.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.h5CommentsPath, null);
        Log.d("webviewurl",url);
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created from the application context and added with MATCH_PARENT in both
        // directions, so it fills the container.
        webView = new BridgeWebView(ParentApplication.getContext());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void onReady() {
    }

    /**
     * Any NamedValue posted on RxBus closes this page, whatever its content. The
     * toClassEvaluationWriteEvaluation handler passes its raw data string to
     * CommentOnLessonsWebActivity and never calls the callback function.
     */
    @Override
    protected void bindEvents() {
        ((ViewPresenter) presenter).addSubscription(RxBus.toObservable(NamedValue.class).subscribe(new Action1<NamedValue>() {
            @Override
            public void call(NamedValue namedValue) {
                finish();
            }
        }));
        webView.registerHandler("toClassEvaluationWriteEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommentOnLessonsWebActivity.start(getActivity(), data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reload reloads the current page in place and does not rebuild the URL.
     */
    @Override
    protected void reload() {
        webView.reload();
    }
}
