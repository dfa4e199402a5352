/*
 * Shows the rolling-course details as a web page in a BridgeWebView and lets the page trigger
 * native actions. initData creates the web view, then loads a URL built from AppConfig' base URL
 * and page path, with the intent's "PARAMS" string passed as page_param. The page calls two bridge
 * handlers: callPhone opens the dialer, and toCourseRollPurchaseDetails submits an order through
 * RollingDetailPresenter. The presenter's success callback, showRollingOrder, opens
 * RollingSubOrderActivity, while the detail and error callbacks do nothing here.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingDetailPresenter;
import com.renteto.parents.ui.homepage.view.RollingDetailView;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RollingDetailsWebActivity extends BaseMvpWebViewActivity implements RollingDetailView{

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected ViewPresenter createPresenter() {
        return createRollingDetailPresenter();
    }

    /**
     * The string is stored as the "PARAMS" extra and later forwarded unchanged as the page_param
     * query value.
     */
    public static void start(Activity activity,String params) {
        Intent intent = new Intent(activity, RollingDetailsWebActivity.class);
        intent.putExtra("PARAMS",params);
        Navigator.INSTANCE.startActivity(activity,intent);
    }

    protected RollingDetailPresenter createRollingDetailPresenter() {
        return new RollingDetailPresenter();
    }


    @Override
    protected void initData() {
        // Must run before loadUrl because it creates webView and adds it to the container.
        initView();
        String params_json =  getIntent().getStringExtra("PARAMS");
        Map<String,String> params = new HashMap<>();
        params.put("page_param",params_json);
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(),AppConfig.pagePath,params);
        Log.d("webviewurl:",url);
        webView.loadUrl(url);
    }

    @Override
    protected void setupJsHandlers() {
        // Ignores the page's payload and dials the number from AppConfig; an empty number does
        // nothing.
        webView.registerHandler("callPhone", new BridgeHandler() {

            @Override
            public void handler(String s, CallBackFunction function) {
                String phone = AppConfig.getMerchantPhone();
                if(!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        // Expects a JSON payload with course_id and purchase_number. A missing key makes getString
        // throw JSONException, which is caught and logged, so no order is sent. A logged-out user
        // goes to the login screen instead, and the payload is dropped.
        webView.registerHandler("toCourseRollPurchaseDetails", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                if (UserSession.isLoggedIn()) {
                    if(s!=null) {
                        //提交订单
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String courseId = jsonObject.getString("course_id");
                            String quantitys = jsonObject.getString("purchase_number");
                            ((RollingDetailPresenter) presenter).submitOrder(courseId, quantitys);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LoginActivity.startFromActivity(getActivity(), null);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initView() {
        progressBar =  (ProgressBar) findViewById(R.id.pb_loading);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built in code with the application context and added to container at full size.
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }
    @Override
    protected void onLoadFailed() {

    }

    @Override
    protected void onRefresh() {
        // Refresh reloads the current page in place.
        webView.reload();
    }

    @Override
    public void showRollingDetail(RollingDetailResponse.RollingDetail rollingDetail) {

    }

    @Override
    public void showRollingOrder(RollingSubmitResponse.RollingOrder rollingOrder) {
        RollingSubOrderActivity.start(getActivity(),rollingOrder);
    }

    @Override
    public void showError(String apiCode) {

    }

}
