/*
 * Hosts a web page for choosing a lesson to comment on, inside a BridgeWebView that is created at
 * runtime. start passes an opaque string in "PARAMS". loadPage puts that string under "page_param"
 * into a URL built from the H5 host and the course-select path. The page calls back through the JS
 * bridge: its "toClassEvaluationWriteEvaluation" call opens CommentOnLessonsWebActivity with the
 * data it sends. Each onResume asks the page to refresh through the page's "wbReload" handler.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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

public class CommentCourseSelectWebActivity extends BaseMvpWebViewActivity implements BaseView{
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity,String params){
        Intent intent = new Intent(activity,CommentCourseSelectWebActivity.class);
        intent.putExtra("PARAMS",params);
        Navigator.INSTANCE.startActivity(activity,intent);
    }

    /**
     * An empty ViewPresenter subclass; all data loading happens inside the web page, so no native
     * presenter logic is needed.
     */
    protected ViewPresenter<BaseView> newPresenter() {
        return new ViewPresenter<BaseView>() {};
    }

    @Override
    protected void loadPage() {
        // The web view is created here first, because the webView field must exist before loadUrl
        // is called below.
        initViews();
        String params =  getIntent().getStringExtra("PARAMS");
        Map<String,String> pathParamMap = new HashMap<>();
        // The caller's string is passed on unchanged as the single query value; no parsing of it
        // happens on the native side.
        pathParamMap.put("page_param",params);
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.COMMENT_COURSE_SELECT_PATH, pathParamMap);
        Log.d("webviewurl",url);
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initViews() {
        // Fills the base class's progressBar field from the layout.
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        //动态创建webview
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The view is built with the application instance rather than this activity and then added
        // to the ButterKnife-bound container, filling it in both directions.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }


    /**
     * Left empty, so no native toolbar setup is done for this screen.
     */
    @Override
    protected void setupToolbar() {

    }


    @Override
    protected void registerHandlers() {
        webView.registerHandler("toClassEvaluationWriteEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The bridge payload is passed as-is to be the next page's parameters.
                CommentOnLessonsWebActivity.start(getActivity(),data);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an empty payload and ignores the reply; this lets the page refresh itself after
        // the user returns from writing a comment.
        webView.callHandler("wbReload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }

        });
    }

    @Override
    protected void reloadPage() {
        webView.reload();
    }



}
