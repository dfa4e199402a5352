/*
 * Shows the timetable as a web page inside a BridgeWebView and passes the chosen child between the
 * page and the app over the JS bridge. start opens the screen only for a logged-in user; otherwise
 * it sends the user to login with a Target naming this class. loadPage builds the web view into
 * the container and loads the timetable URL. The page's toMyChild call opens the app's child
 * picker, and the picker's result is sent back through the page's wbSchedule handler as JSON
 * holding student_name and student_id.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.HybridView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * web课表界面
 * */
public class TimeTableWebActivity extends BaseMvpWebViewActivity implements HybridView {

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return createWebPresenter();
    }

    public static void start(Activity from) {
        if (UserSession.isLoggedIn()) {
            from.startActivity(new Intent(from, TimeTableWebActivity.class));
        } else {
            // The Target hands LoginActivity this class and a payload string.
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "TimeTableWebActivity";
            target.activityClass = TimeTableWebActivity.class;
            LoginActivity.startFromActivity(from, target);
        }
    }


    protected ViewPresenter<HybridView> createWebPresenter() {
        return new ViewPresenter<HybridView>() {
        };
    }

    @Override
    protected void loadPage() {
        // initWebView must run first, because it creates the webView that loadUrl uses.
        initWebView();
        // Appending an empty string turns buildUrl's result into a String whatever its type.
        url = AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.TIMETABLE_PAGE, null) + "";
        Log.d("webviewurl", url);
        webView.loadUrl(url);
    }

    @Override
    protected void onPageStarted() {
    }

    @Override
    protected void registerJsHandlers() {
        // The page's data and callback are ignored; the picker opens with whatever child was last
        // picked.
        webView.registerHandler("toMyChild", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MyChildrenActivity.start(getActivity(), true, selectedChild);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, and added to the container
        // at full width and height.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void reloadPage() {
        webView.reload();
    }

    /**
     * Last child returned by the picker. It is null until one comes back, or when the picker
     * returns none.
     */
    private StudentsResponse.Student selectedChild;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request/result pair 33/34 is handled, with the same rule as the native screen:
        // a pick with the same id is ignored.
        if (requestCode == 33 && resultCode == 34) {
            if (data != null) {
                StudentsResponse.Student selectedChild = data.getParcelableExtra("SELECTED_CHILD");
                if (selectedChild == null || this.selectedChild == null || !selectedChild.id.equals(this.selectedChild.id)) {
                    this.selectedChild = selectedChild;
                    JSONObject obj = new JSONObject();
                    try {
                        // With no child, both keys are sent as empty strings, so the page always
                        // receives both.
                        if (this.selectedChild == null) {
                            obj.put("student_name", "");
                            obj.put("student_id", "");
                        } else {
                            obj.put("student_name", this.selectedChild.name);
                            obj.put("student_id", this.selectedChild.id);
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    String jsonStr = obj.toString(); // 把JSONObject对象转换成json字符串
                    // The page's reply is ignored.
                    webView.callHandler("wbSchedule", jsonStr, new CallBackFunction() {

                        @Override
                        public void onCallBack(String data) {

                        }

                    });
                }
            }
        }
    }
}
