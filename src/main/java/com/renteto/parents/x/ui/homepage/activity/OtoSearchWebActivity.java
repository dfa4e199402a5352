/*
 * Shows a one-to-one course search list as a web page inside a BridgeWebView, linking the page's
 * script to native screens. The static start method puts a SearchFilter into the intent. initData
 * reads it back, creates the web view in the container, builds the page URL from location, city
 * and category parameters, and loads it. The page calls two registered handlers, one to open a
 * detail screen and one to open the native search screen. When a result with request 3 and result
 * 4 comes back, its keyword is pushed into the page through the "wbSearchList" handler. The
 * presenter is an empty ViewPresenter, so this screen keeps no presenter logic.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.utils.ExtrasBuilder;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsWebActivity;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一对一搜索列表
 */
public class OtoSearchWebActivity extends BaseMvpWebViewActivity implements BaseView{

    /**
     * Starts empty in the layout; initWebView adds the web view to it at runtime.
     */
    @Bind(R.id.container)
    LinearLayout container;

    private SearchFilter searchFilter;
    private String keyword = "";
    /**
     * These start as empty strings and stay that way when the filter has no category, so the URL
     * map always gets a non-null value for both keys.
     */
    private String categoryLevel = "";
    private String categoryName = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenterHolder();
    }

    /**
     * Stores the filter under "SEARCH_FILTER", the same key that initData and onActivityResult
     * read back.
     */
    public static void start(Activity context, SearchFilter searchFilter) {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent i = new Intent(context, OtoSearchWebActivity.class);
        extrasBuilder.applyTo(i);
        Navigator.INSTANCE.startActivity(context, i);
    }



    protected ViewPresenter<BaseView> createPresenterHolder() {
        return new ViewPresenter<BaseView>() {
        };
    }


    @Override
    protected void initData() {
        // The extra must be present, because the filter is dereferenced straight away.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        if (searchFilter.getCategory() != null) {
            // Null and empty both become "". For example, a category with a null level still sends
            // category_class_level as an empty value.
            categoryName = TextUtils.isEmpty(searchFilter.getCategory().getName()) ? "" : searchFilter.getCategory().getName();
            categoryLevel = TextUtils.isEmpty(searchFilter.getCategory().getLevel()) ? "" : searchFilter.getCategory().getLevel();
        }
        if (searchFilter.getKeyword() != null) {
            keyword = TextUtils.isEmpty(searchFilter.getKeyword()) ? "" : searchFilter.getKeyword();
        }
        // initWebView creates the BridgeWebView that loadUrl uses below, so it has to run before
        // the URL is loaded.
        initWebView();
        HashMap<String, String> map = new HashMap<>();
        map.put("lng", CampusManager.getLongitude());
        map.put("lat", CampusManager.getLatitude());
        // The city id always comes from the DEFAULT city type, not from the filter.
        map.put("city_id", CityCodes.CityType.DEFAULT.getCode());
        map.put("category_name", categoryName);
        map.put("category_class_level", categoryLevel);
        // The built URL goes into the inherited url field. It is logged first and then loaded.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.oneToOneSearchPath, map);
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
    }

    @Override
    protected void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is created in code rather than inflated. With MATCH_PARENT params it fills
        // the container.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toOneToOneDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The string sent by the page is passed unchanged to the detail screen.
                OneToOneDetailsWebActivity.start(getActivity(), data);
            }
        });

        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the native search screen with the current filter. A returned filter is
                // read in onActivityResult under the same key.
                SearchActivity.start(OtoSearchWebActivity.this, searchFilter, true);
            }
        });
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void reloadPage() {
        webView.reload();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the request/result pair 3 and 4 is handled, and every other result is ignored. In
        // that case the intent must carry a filter under "SEARCH_FILTER".
        if (requestCode == SearchActivity.REQUEST_SEARCH && resultCode == SearchActivity.RESULT_SEARCH) {
            searchFilter = intent.getParcelableExtra("SEARCH_FILTER");
            // The payload has the form {"name": keyword}, for example {"name":"piano"}. If the
            // keyword is null, JSONObject.put removes the key and the page receives "{}".
            JSONObject jsonObjOut = new JSONObject();
            try {
                jsonObjOut.put("name", searchFilter.getKeyword());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The callback body is empty, so any reply from the page is ignored.
            webView.callHandler("wbSearchList", jsonObjOut.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        }
    }
}
