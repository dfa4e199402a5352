/*
 * Shows campus details as a web page inside a JS-bridge web view. loadData reads the "PARAMS"
 * extra, creates the web view through initWebView, builds the page URL from app config, the
 * current location and PARAMS, then loads it. refresh reloads that same URL. registerHandlers maps
 * named calls from the page to native actions: dialing the merchant and opening the comments,
 * course, teacher and media screens. Anything that touches webView needs initWebView to have run
 * first. The presenter adds no behaviour, and the filter callback is empty.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.CommentsWebViewActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CampusDetailWebViewActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterListener, BaseView {
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * PARAMS is passed unchanged into the page URL as page_param.
     */
    public static void start(Activity activity, String PARAMS) {
        Intent intent = new Intent(activity, CampusDetailWebViewActivity.class);
        intent.putExtra("PARAMS", PARAMS);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_campus_search;
    }

    protected ViewPresenter<BaseView> createPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    public void onFilterChanged(SearchFilter filter) {

    }

    @Override
    protected void refresh() {
        // Reloads the current page; it does not rebuild the URL or read the location again.
        webView.reload();
    }

    @Override
    protected void loadData() {
        String PARAMS = getIntent().getStringExtra("PARAMS");

        // Must run before the URL is loaded, because it is what creates webView.
        initWebView();

        Map<String, Object> params = new HashMap<>();
        params.put("merchant_phone", AppConfig.getMerchantPhone());
        // Coordinates are read once, at load time, so a later refresh keeps the old ones.
        params.put("lng", CampusManager.getLongitude());
        params.put("lat", CampusManager.getLatitude());
        params.put("tpl_config", AppConfig.getTplConfig());
        params.put("page_param", PARAMS);
        //webview地址
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.campusDetailPage, params);


        Log.d("webviewurl:", url);

        webView.loadUrl(url);
    }

    @Override
    protected void initWebView() {
        // The progress bar is looked up by id rather than bound, since only container has a
        // binding.
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        //创建BridgeWebView的LayoutParams，大部分时候你都需要使用match_parent来填充父控件
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //创建BridgeWebView的实例
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params); //设置BridgeWebView的LayoutParams
        // The web view is created in code and fills container, which must be bound before this
        // runs.
        container.addView(webView); //将BridgeWebView添加到主布局中
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
            }
        });
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores data and dials the configured merchant phone; with an empty phone
                // nothing happens, and the page's callback is never invoked.
                String phone = AppConfig.getMerchantPhone();
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        //跳转到评论列表
        webView.registerHandler("toSchoolDetailEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string is forwarded to the comments screen without parsing.
                CommentsWebViewActivity.start(CampusDetailWebViewActivity.this, data);
            }
        });
        //跳转到web课程详情页
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CourseDetailWebActivity.start(getActivity(), data);
            }
        });
        //跳转到web师资详情页
        webView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TeacherDetailWebActivity.start(getActivity(), data);
            }
        });
        //跳转到媒体资源列表页
        webView.registerHandler("toSchoolPhotoVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data must be JSON with a string campus_id, e.g. {"campus_id":"12"} opens
                // MediasActivity with CAMPUS_ID "12". Malformed JSON or a missing key throws
                // JSONException, which is logged and leaves navigation undone.
                String campus_id = null;
                try {
                    campus_id = new JSONObject(data).getString("campus_id");
                    Intent intent = new Intent(getActivity(), MediasActivity.class);
                    intent.putExtra("CAMPUS_ID", campus_id);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
