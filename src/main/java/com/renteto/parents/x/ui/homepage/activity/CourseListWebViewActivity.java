/*
 * Shows a course list as a hybrid web page inside a BridgeWebView and links it to native screens.
 * start packs a SearchFilter into the intent. initData unpacks it, creates the web view through
 * initView, builds the page URL from location, city, category and template parameters, and loads
 * it. JavaScript handlers open a course detail page or the native search screen. A filter that
 * comes back through onActivityResult is pushed into the page through the page's wbSearchList
 * handler.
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
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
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

public class CourseListWebViewActivity extends BaseMvpWebViewActivity implements BaseView {
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * The three strings start empty, so a filter without a category or keyword leaves them as ""
     * rather than null.
     */
    private String keyword = "";
    private String categoryClassLevel = "";
    private String categoryName = "";
    /**
     * Filter from the launching intent, replaced by one returned from search; the toSearchPage
     * handler passes it to SearchActivity.
     */
    private SearchFilter searchFilter;

    @Override
    protected ViewPresenter createPresenter() {
        // The presenter is an empty anonymous ViewPresenter, so this screen has no presenter logic
        // and everything happens in the activity and the web page.
        return createPresenterFactory();
    }

    public static void start(Activity activity, SearchFilter searchFilter) {
        // The key must match the one initData reads with getParcelableExtra, so the filter has to
        // survive the Parcelable round trip.
        ExtrasBuilder extras = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, CourseListWebViewActivity.class);
        extras.applyTo(intent);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A null category leaves both category strings empty, and TextUtils.isEmpty maps a null or
        // empty name or level to "". For example, a category with name "Math" and a null level
        // gives category_name=Math and an empty category_class_level.
        if (searchFilter.getCategory() != null) {
            categoryName = TextUtils.isEmpty(searchFilter.getCategory().getName()) ? "" : searchFilter.getCategory().getName();
            categoryClassLevel = TextUtils.isEmpty(searchFilter.getCategory().getLevel()) ? "" : searchFilter.getCategory().getLevel();
        }
        if(searchFilter.getKeyword()!=null){
            keyword =  TextUtils.isEmpty(searchFilter.getKeyword()) ? "" : searchFilter.getKeyword();
        }
        // initView creates the BridgeWebView, so it has to run before loadUrl below.
        initView();
        Map<String, String> params = new HashMap<>();
        params.put("lng", CampusManager.getLongitude());
        params.put("lat", CampusManager.getLatitude());
        params.put("city_id", CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
        params.put("category_name",categoryName);
        params.put("category_class_level",categoryClassLevel);
        params.put("tpl_config",AppConfig.getTplConfig());
        // Prefixing "" turns whatever buildUrl returns into a String; the URL is logged before it
        // is loaded.
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.HYBRID_PATH, params);
        Log.d("webviewurl:", url);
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
        // The web view is built in code with this activity as its context and fills the bound
        // container in both directions; the rest of the class uses the inherited webView field.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void registerJsHandlers() {
        // The raw string sent by the page is forwarded unchanged to CourseDetailWebActivity, and
        // the JS callback is never answered.
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                CourseDetailWebActivity.start(getActivity(), data);
            }
        });
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                SearchActivity.start(CourseListWebViewActivity.this, searchFilter, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair of request code 3 and result code 4 is handled; any other combination
        // returns without touching the page.
        if (requestCode == SearchActivity.REQUEST_SEARCH && resultCode == SearchActivity.RESULT_SEARCH) {
            // The returned filter replaces the field, so later toSearchPage calls pass the
            // latest one.
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
           JSONObject param = new JSONObject();
            try {
                // org.json removes the key when the value is null, so a missing keyword sends
                // "{}", while a keyword "piano" sends {"name":"piano"}.
                param.put("name",searchFilter.getKeyword());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Hands the keyword to the page's wbSearchList handler; the page's reply is ignored.
            webView.callHandler("wbSearchList", param.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });

        }
    }

    @Override
    protected void reloadWebView() {
        // Reloads whatever page the web view currently shows and does not rebuild the URL.
        webView.reload();
    }

}
