/*
 * Hosts a JavaScript-bridged web page for rolling-course search. initData takes the category name
 * and level from the SearchFilter in the launch intent, adds the campus location and city id to
 * them as the query of the page URL, and loads that URL. The page calls back through two bridge
 * handlers: one opens a class detail screen with the raw payload, and the other opens
 * SearchActivity for a result. When that result comes back with the expected codes, the chosen
 * name is pushed into the page through its wbSearchList handler. initWebView runs inside initData
 * before loadUrl, because the BridgeWebView the URL loads into is only created there.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.CityCodes;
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

public class RollingSearchWebActivity extends BaseMvpWebViewActivity implements BaseView {

    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Read from the launch intent in initData, replaced by one returned from search, and passed
     * on to SearchActivity by the toSearchPage handler.
     */
    private SearchFilter searchFilter;

    private String searchName = "";
    /**
     * The empty-string defaults keep the category URL parameters non-null when the filter has no
     * category.
     */
    private String categoryLevel = "";
    private String categoryName = "";

    /**
     * Stores the filter under SEARCH_FILTER, the same key initData reads back, then starts this
     * screen through Navigator.
     */
    public static void start(Activity activity, SearchFilter searchFilter) {
        ExtrasBuilder builder = new ExtrasBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, RollingSearchWebActivity.class);
        builder.applyTo(intent);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * An empty anonymous ViewPresenter with no behaviour of its own; this screen does its work
     * through the page and the bridge handlers.
     */
    protected ViewPresenter<BaseView> createPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // The null check and TextUtils.isEmpty together turn a null or empty name into the
        // empty-string default.
        if(searchFilter.getKeyword()!=null){
            searchName = TextUtils.isEmpty(searchFilter.getKeyword()) ? "" : searchFilter.getKeyword();
        }
        // Name and level are only taken when a category is present, so a filter without one sends
        // empty category_name and category_class_level.
        if(searchFilter.getCategory()!=null){
            categoryName = TextUtils.isEmpty(searchFilter.getCategory().getName()) ? "" :searchFilter.getCategory().getName();//课程分类名字
            categoryLevel = TextUtils.isEmpty(searchFilter.getCategory().getLevel()) ? "" : searchFilter.getCategory().getLevel();//课程分类级别
        }

        initWebView();
        // Query parameters for the page: the campus coordinates, the city id looked up with the
        // default city type value, and the category name and level, all joined onto the rolling
        // search path by AppConfig.buildUrl.
        Map params = new HashMap<>();
        params.put("lng", CampusManager.getLongitude());
        params.put("lat", CampusManager.getLatitude());
        params.put("city_id", CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
        params.put("category_name", categoryName);
        params.put("category_class_level",categoryLevel);
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.ROLLING_SEARCH_PATH, params);
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initWebView() {
        // The progress bar comes from the layout, while the BridgeWebView is built here and added
        // to the bound container at full width and height.
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(this);
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void registerHandlers() {
        // The page's data string is forwarded unchanged to RollingDetailsWebActivity, and the
        // bridge callback is never answered.
        webView.registerHandler("toScrollClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                RollingDetailsWebActivity.start(getActivity(), data);
            }
        });

        // The page payload is ignored; SearchActivity is opened for a result with the current
        // filter, and the answer arrives later in onActivityResult.
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SearchActivity.start(RollingSearchWebActivity.this,searchFilter,true);

            }
        });


    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result code pair 3 and 4 is handled; every other result leaves the
        // page untouched.
        if (requestCode == SearchActivity.REQUEST_SEARCH && resultCode == SearchActivity.RESULT_SEARCH){
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            // The new search name is sent to the page as JSON with a name key, and the page's
            // reply is ignored; a JSONException is only printed, and the object is sent without
            // the name.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name",searchFilter.getKeyword());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.callHandler("wbSearchList", jsonObject.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    protected void onReload() {
        // Retrying reloads the current page in place rather than rebuilding the URL.
        webView.reload();
    }
}
