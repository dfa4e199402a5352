/*
 * Shows a lesson-comment web page in a BridgeWebView and sends its links to native comment and
 * attendance screens. start wraps a page parameter in the Serializable PageArguments and either
 * puts it in the intent or, for a logged-out user, hands it to LoginActivity as a Target payload.
 * initData unwraps it, builds the URL from the lesson-comment base URL and path, and loads it.
 * Each time the activity resumes, it asks the page to refresh through the wbReload handler.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.mine.activity.CommentCourseSelectWebActivity;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsWebActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LessonAndCommentWebActivity extends BaseMvpWebViewActivity implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Passed to the page as page_param; it stays null when the intent carries no PageArguments.
     */
    private String pageParam;

    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    public static void start(Activity activity, String page_param) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LessonAndCommentWebActivity.class);
            // The value is stored as Serializable, and initData reads it back with
            // getSerializableExtra under the same key, so both sides must keep this key and type.
            intent.putExtra("PARCELABLE_ARGUMENTS",new PageArguments(page_param));
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            // On the login route the same PageArguments object is the payload, so the page
            // parameter travels with the target class.
            target.payload = new PageArguments(page_param);
            target.activityClass = LessonAndCommentWebActivity.class;
            LoginActivity.startFromActivity(activity,target);
        }
    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        initView();
        // The cast requires the extra to be a PageArguments; a missing extra gives null, and the
        // check below then leaves pageParam unset.
        PageArguments payload = (PageArguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (payload!=null) {
            pageParam = payload.value;
        }
        Map<String, String> params = new HashMap<>();
        // page_param is added even when pageParam is null.
        params.put("page_param",pageParam);
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(),AppConfig.LESSON_COMMENT_PATH,params);
        Log.d("webviewurl", url);
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built on the application context, not on this activity.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void registerJsHandlers() {
        //课堂点评记录
        webView.registerHandler("toClassEvaluationRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // Opens the comment record list; the page's data and callback are not used.
                ParentCommentsWebActivity.start(getActivity());
            }
        });
        // 进入到考勤点评
        webView.registerHandler("toClassEvaluationAttendance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // The page's data string goes unchanged to
                // AttendanceDetailsWebActivity.openDetails.
                AttendanceDetailsWebActivity.openDetails(getActivity(),data);
            }
        });
        //进入到课堂点评
        webView.registerHandler("toClassEvaluationEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // The data string is forwarded as is to CommentCourseSelectWebActivity.start.
                CommentCourseSelectWebActivity.start(getActivity(), data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the page to reload its data on every resume, such as after returning from one of
        // the screens opened above; the reply is ignored.
        webView.callHandler("wbReload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    protected void reloadWebView() {
        webView.reload();
    }

    /**
     * Serializable holder for the page parameter, so it can travel both in an intent extra and in
     * LoginActivity.Target.payload.
     */
    public static class PageArguments implements Serializable {
       public String value ;
        public PageArguments(String value){
            this.value = value;
        }
    }
}
