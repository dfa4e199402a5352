/*
 * Shows teacher search results as a hybrid web page and keeps that page in step with a native
 * search screen. start packs a SearchFilter into the intent. initData reads it back, takes its
 * keyword (empty if missing) and a city id, and loads the teacher search path built from them.
 * Through bridge handlers the page can open the native search screen or a teacher detail screen.
 * When the search screen returns, onActivityResult stores the new filter and pushes its keyword
 * into the page through wbSearchList instead of loading a new URL.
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

public class TeacherSearchWebActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterListener, BaseView {

    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Current filter, shared by the initial load, the search-page handler and result handling; the
     * search screen's result replaces it.
     */
    private SearchFilter searchFilter;
    /**
     * Starts as an empty string, so the name argument is not null when the filter carries no
     * keyword.
     */
    private String keyword = "";

    @Override
    protected ViewPresenter createPresenter() {
        return createPresenterFactory();
    }

    public static void start(Activity activity,SearchFilter searchFilter) {
        // The filter travels as a parcelable under SEARCH_FILTER, the same key initData and
        // onActivityResult read.
        ExtrasBuilder builder = new ExtrasBuilder().put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity,TeacherSearchWebActivity.class);
        builder.applyTo(intent);
        Navigator.INSTANCE.startActivity(activity,intent);
    }

    protected ViewPresenter<BaseView> createPresenterFactory() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        // The intent must carry SEARCH_FILTER, as start provides, because searchFilter is used
        // below without a null check.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // Only a non-null keyword replaces the default empty string.
        if (searchFilter.getKeyword() != null) {
            keyword = TextUtils.isEmpty(searchFilter.getKeyword()) ? "" : searchFilter.getKeyword();
        }

        // initViews must run before loadUrl because it creates webView and adds it to container.
        initViews();
        Map<String, String> args = new HashMap<>();
        args.put("name", keyword);
        // CampusManager is asked for the city id, given the default city type's code.
        args.put("city_id", CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
        url = "" + AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.teacherSearchPath, args);
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // This web view takes the activity itself as its context, not the application.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void registerHandlers() {
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data is ignored. The search screen gets the current filter and the
                // third argument true.
                SearchActivity.start(TeacherSearchWebActivity.this,searchFilter,true);
            }
        });

        webView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string becomes the teacher detail screen's PARAMS extra as it
                // is.
                TeacherDetailWebActivity.start(getActivity(),data);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onFilterChanged(SearchFilter filter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result from the search page: hand the new keyword to the web page
        if (requestCode == SearchActivity.REQUEST_SEARCH && resultCode == SearchActivity.RESULT_SEARCH){
            // Both codes must match. The returned filter replaces the stored one, so the next
            // search page opens with it.
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            JSONObject jsobj = new JSONObject();
            try{
                // With a literal name and a string value put does not throw, so the catch only
                // logs. A null keyword removes the mapping and sends {}.
                jsobj.put("name",searchFilter.getKeyword());
            }catch (JSONException e){
                e.printStackTrace();
            }

            // The page's wbSearchList handler gets a JSON string such as {"name":"math"}, and its
            // reply is ignored.
            webView.callHandler("wbSearchList", jsobj.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String s) {
                }
            });
        }
    }

    @Override
    protected void reload() {
        // Reloads the URL built in initData; a keyword pushed later through wbSearchList is not
        // part of it.
        webView.reload();
    }
}
