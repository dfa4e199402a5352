/*
 * Hosts a hybrid course-detail page in a BridgeWebView and turns the page's bridge calls into
 * native navigation. loadData builds the URL from the web host, COURSE_DETAIL_PATH, the template
 * config and the PARAMS extra. registerHandlers wires named handlers that parse small JSON
 * payloads and open other screens or the dialer. Two requests are answered later rather than at
 * once: the login callback is kept in a field and answered from onResume after the user returns
 * logged in, and the cart callback is answered when a MarkerC event arrives on RxBus. Both methods
 * use webView, which exists only after initWebView.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.app.pay.model.MarkerC;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class CourseDetailWebActivity extends BaseMvpWebViewActivity implements  BaseView {
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Callback of the most recent login request from the page; each new request overwrites it, and
     * it is answered in onResume.
     */
    private CallBackFunction loginCallback;
    /**
     * Callback of the most recent toCart request; it is answered with an empty string whenever a
     * MarkerC event is observed.
     */
    private CallBackFunction cartCallback;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * PARAMS is an opaque string from the caller and ends up as the page_param query value.
     */
    public static void start(Activity activity, String params) {
        Intent intent = new Intent(activity, CourseDetailWebActivity.class);
        intent.putExtra("PARAMS", params);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    protected ViewPresenter<BaseView> newPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void loadData() {
        // webView is created here, so this call must come before loadUrl.
        initWebView();
        String params = getIntent().getStringExtra("PARAMS");
        Map<String, String> map = new HashMap();
        // The template config and the page params both go into the query map that
        // AppConfig.buildUrl turns into the final URL.
        map.put("tpl_config", AppConfig.getTplConfig());
        map.put("page_param", params);
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.COURSE_DETAIL_PATH, map);
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the login result back to the page that asked for it
        if (UserSession.isLoggedIn() && loginCallback != null && UserSession.token != null && isPageOnWebHost()) {
            // The payload carries parent_id, token_key and token_val; if put throws a
            // JSONException, it is only logged and the page gets no reply.
            JSONObject object = new JSONObject();
            try {
                object.put("parent_id", UserSession.getParentId());
                object.put("token_key", UserSession.token.getTokenKey());
                object.put("token_val", UserSession.token.getTokenValue());
                loginCallback.onCallBack(object.toString());
                loginCallback = null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the page now shown has the same host as the URL this activity loaded,
     * compared ignoring case. A null webView, url, current URL or host gives false, so once the
     * web view has moved to another host, onResume sends nothing.
     */
    private boolean isPageOnWebHost() {
        if (webView == null || url == null) {
            return false;
        }
        String current = webView.getUrl();
        if (current == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    @Override
    protected void registerHandlers() {
        ((ViewPresenter) presenter).addSubscription(RxBus.toObservable(MarkerC.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onLoginEvent((MarkerC) o);
                    }

                    public void onLoginEvent(MarkerC marker) {
                        if (((ViewPresenter) presenter).isViewAttached() && cartCallback != null) {
                            cartCallback.onCallBack("");
                        }
                    }
                }));

        // Stores the callback and opens the login screen; the reply is sent from onResume once the
        // user comes back logged in.
        webView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                loginCallback = callback;
                LoginActivity.startFromActivity(getActivity(), null);
            }
        });

        // Expects JSON with an admissions string and opens it in WebClientActivity under a fixed
        // title. Null data does nothing, and a missing key is only logged.
        webView.registerHandler("toClassDetailZhang", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    String admissions;
                    try {
                        admissions = new JSONObject(data).getString("admissions");
                        WebClientActivity.start(getActivity(), "招生简章", admissions, false, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Follows the same pattern as toClassDetailZhang but reads teaching_program instead.
        webView.registerHandler("toClassDetailGang", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    String teaching_program;
                    try {
                        teaching_program = new JSONObject(data).getString("teaching_program");
                        WebClientActivity.start(getActivity(), "课程大纲", teaching_program, false, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Reads goods_id and opens CoursePackageActivity for it.
        webView.registerHandler("toClassDetailTao", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    String goods_id;
                    try {
                        goods_id = new JSONObject(data).getString("goods_id");
                        CoursePackageActivity.start(getActivity(), goods_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Stores the callback before opening the cart, so a later MarkerC event can notify this
        // page.
        webView.registerHandler("toCart", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                cartCallback = callback;
                ShopCarActivity.start(getActivity());
            }
        });
        // Both goods_id and name must be present; if either is missing, getString throws and
        // AddAuditionActivity is not started.
        webView.registerHandler("toAudition", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    String goods_id, name;
                    try {
                        JSONObject obj = new JSONObject(data);
                        goods_id = obj.getString("goods_id");
                        name = obj.getString("name");
                        AddAuditionActivity.start(getActivity(), goods_id, name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Logged-in users go straight to SubOrderActivity with a one-item goods list. Otherwise
        // the login screen opens, and because no callback is stored here, onResume sends nothing
        // back for this request.
        webView.registerHandler("lgSignClass", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    try {
                        String goodsId = new JSONObject(data).getString("goods_id");
                        if (UserSession.isLoggedIn()) {
                            String parentId = UserSession.getParentId();
                            List<String> goodsIds = new ArrayList<>();
                            goodsIds.add(goodsId);
                            SubOrderActivity.start(getActivity(), parentId, goodsIds, "2");
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // This handler and the next two forward the raw data string, unparsed, as the params of
        // the target screen.
        webView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    TeacherDetailWebActivity.start(getActivity(), data);
                }
            }
        });
        webView.registerHandler("toSchoolDetailMain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    CampusDetailWebViewActivity.start(getActivity(), data);
                }
            }
        });
        webView.registerHandler("toSchoolDetailEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    CommentsWebViewActivity.start(getActivity(), data);
                }
            }
        });

        // ACTION_DIAL opens the dialer with "tel:" plus the phone value filled in but does not
        // place the call; NEW_TASK is set on the intent.
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                if (data != null) {
                    String phone;
                    try {
                        phone = new JSONObject(data).getString("phone");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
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
        // The web view is built with the application context rather than the activity, then
        // stretched to fill the bound container.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void refresh() {
        // Reloads whatever page is currently shown, which may differ from url after in-page
        // navigation.
        webView.reload();
    }
}
