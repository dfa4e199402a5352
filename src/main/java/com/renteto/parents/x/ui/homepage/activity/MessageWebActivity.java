/*
 * Shows the messages web page in a BridgeWebView and lets that page open native screens through
 * named JavaScript bridge handlers. loadData first creates the web view inside container, then
 * builds and loads the page URL. It also subscribes to merchant-selection events through the
 * presenter. The changeMerchant handler keeps the page's callback only while the web view is on
 * the same host and scheme as url. A later MerchantSelectedEvent answers that kept callback with
 * the user info.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.bus.event.MerchantSelectedEvent;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableWebActivity;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 消息H5页面
 */
public class MessageWebActivity extends BaseMvpWebViewActivity implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Holds the callback from the latest changeMerchant call, or null when that call came from
     * another host. It is not cleared after answering, so each later merchant event answers it
     * again.
     */
    private CallBackFunction bridgeCallback;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 打开页面
     */
    public static void start(Activity from) {
        // Logged-in users go straight in. Otherwise the login screen starts with a target whose
        // payload and activityClass both name this screen.
        if (UserSession.isLoggedIn()) {
            from.startActivity(new Intent(from, MessageWebActivity.class));
        } else {
            LoginActivity.Target<String> target = new LoginActivity.Target<>();
            target.payload = "MessageWebActivity";
            target.activityClass = MessageWebActivity.class;
            LoginActivity.startFromActivity(from, target);
        }
    }

    /**
     * A presenter with no behaviour of its own; here it only holds the event subscription.
     */
    protected ViewPresenter<BaseView> newPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void loadData() {
        // The web view must exist before the loadUrl call below, so initWebView runs first.
        initWebView();
        Map params = new HashMap<>();
        params.put("app_key", AppConfig.getAppKey());
        params.put("app_type", "1");
        // url is built from the base URL, urlPath, app_key and app_type 1. isOwnPage compares
        // against it, so it must be set before any changeMerchant call is checked.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.urlPath, params);
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
        ((ViewPresenter) presenter).addSubscription(RxBus.toObservable(MerchantSelectedEvent.class).subscribe(new Action1<MerchantSelectedEvent>() {
            @Override
            public void call(MerchantSelectedEvent event) {
                onMerchantChanged(event);
            }

            public void onMerchantChanged(MerchantSelectedEvent event) {
                // Answers only when changeMerchant kept a callback, passing the user info from
                // UserSession as the response.
                if (bridgeCallback != null) {
                    bridgeCallback.onCallBack(com.renteto.parents.x.wrapper.UserSession.getUserInfo());
                }
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is created on the application instance rather than the activity and added
        // in code so that it fills container.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(lp);
        container.addView(webView);
    }

    @Override
    protected void onEmptyAction() {

    }

    @Override
    protected void reloadPage() {
        // Reloads whatever page the web view now shows, which may differ from url after
        // navigation.
        webView.reload();
    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toSchedule", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores data and the callback; it only opens the timetable.
                TimeTableWebActivity.start(getActivity());
            }
        });
        webView.registerHandler("toClassEvaluationAttendance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Passes the raw data string on unchanged.
                AttendanceDetailsWebActivity.openDetails(getActivity(), data);
            }
        });
        webView.registerHandler("toClassEvaluationMyClass", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LessonAndCommentWebActivity.start(getActivity(), data);
            }
        });
        webView.registerHandler("toRetire", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects a JSON object with a service_number string. Null data does nothing, and
                // bad JSON or a missing key is printed and opens no screen.
                if (data != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        String service_number = jsonObj.getString("service_number");
                        ApplyRefundDetailActivity.start(getActivity(), service_number);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webView.registerHandler("toHomework", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        // push_type_status "2" opens the homework screen with 2; "1" and any other
                        // value open it with 0. Null data, bad JSON or a missing key open nothing.
                        String push_type_status = jsonObj.getString("push_type_status");
                        if ("1".equals(push_type_status)) {
                            MyChildWorkActivity.start(getActivity(), 0);
                        } else if ("2".equals(push_type_status)) {
                            MyChildWorkActivity.start(getActivity(), 2);
                        } else {
                            MyChildWorkActivity.start(getActivity(), 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webView.registerHandler("changeMerchant", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is kept only when the web view's current page shares the host and
                // scheme of url. A page on another host gets null, so the merchant event never
                // answers it.
                bridgeCallback = isOwnPage() ? function : null;
                IXiaoStarMerchantActivity.start(getActivity());
            }
        });
    }

    /**
     * Compares host and scheme, both ignoring case; the path and port are not checked. Returns
     * false if either URL is null or if the current page has no host or scheme.
     */
    private boolean isOwnPage() {
        String current = webView.getUrl();
        if (current == null || url == null) {
            return false;
        }
        Uri currentUri = Uri.parse(current);
        Uri ownUri = Uri.parse(url);
        return currentUri.getHost() != null
                && currentUri.getHost().equalsIgnoreCase(ownUri.getHost())
                && currentUri.getScheme() != null
                && currentUri.getScheme().equalsIgnoreCase(ownUri.getScheme());
    }
}
