/*
 * Shows campus search results as a web page inside a bridge web view that is created at runtime
 * and placed in the layout's container. start() passes a SearchFilter under "SEARCH_FILTER", and
 * initData reads it, builds the page URL from city id, keyword and coordinates, and loads it. The
 * page can ask the app, through bridge handlers, to open the search screen or a detail screen.
 * When the search screen returns request code 3 with result code 4, the new keyword is pushed to
 * the already loaded page through the "wbSearchList" handler, and the page is not reloaded.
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

/**
 * Web 机构搜索列表
 */
public class CampusSearchWebViewActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterListener, BaseView {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Filter received from the intent, replaced by one returned from search. It is handed to the
     * search screen when the page asks for it.
     */
    private SearchFilter searchFilter;
    /**
     * Defaults to the empty string so the "name" URL parameter is never null.
     */
    private String keyword = "";

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the filter under the same "SEARCH_FILTER" key that initData and onActivityResult read
     * back.
     */
    public static void start(Activity activity, SearchFilter searchFilter) {
        ExtrasBuilder extras = new ExtrasBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, CampusSearchWebViewActivity.class);
        extras.applyTo(intent);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    /**
     * Anonymous presenter with no overrides, because this screen drives everything through the web
     * page.
     */
    protected ViewPresenter<BaseView> newPresenter() {
        return new ViewPresenter<BaseView>() {
        };
    }

    @Override
    protected void initData() {
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A null keyword keeps the empty default, and any other value is copied as is.
        if (searchFilter.getKeyword() != null) {
            this.keyword = TextUtils.isEmpty(searchFilter.getKeyword()) ? "" : searchFilter.getKeyword();
        }
        // Creates webView, which the loadUrl call below and the bridge handlers both need.
        initWebView();
        //设置加载路径
        Map<String, String> pairs = new HashMap<>();
        pairs.put("city_id", CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
        pairs.put("name", keyword);
        pairs.put("lng", CampusManager.getLongitude());
        pairs.put("lat", CampusManager.getLatitude());
        // Concatenating with an empty string turns whatever buildUrl returns into a String for the
        // url field.
        url = AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.CAMPUS_SEARCH_PATH, pairs) + "";
        Log.d("webviewurl:", url);
        webView.loadUrl(url);
    }

    @Override
    protected void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built in code rather than inflated, so it is sized to fill the container before it is
        // added.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void registerHandlers() {
        // Ignores the data sent by the page and opens search with the current filter and the flag
        // set to true.
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // 跳转至搜索页面
                SearchActivity.start(CampusSearchWebViewActivity.this, searchFilter, true);
            }
        });
        webView.registerHandler("toSchoolDetailMain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Forwards the raw string from the page unchanged as the argument to the detail
                // screen.
                CampusDetailWebViewActivity.start(getActivity(), data);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    public void onFilterChanged(SearchFilter filter) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 combined with result code 4 is handled, and any other result leaves
        // the page as it is. For example, a returned keyword "math" is sent as {"name":"math"}.
        if (requestCode == SearchActivity.REQUEST_SEARCH) {
            if (resultCode == SearchActivity.RESULT_SEARCH) {
                searchFilter = data.getParcelableExtra("SEARCH_FILTER");
                JSONObject params = new JSONObject();
                try {
                    params.put("name", searchFilter.getKeyword());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page's reply is ignored, so the page alone refreshes its list from the new
                // name.
                webView.callHandler("wbSearchList", params.toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }
    }

    @Override
    protected void reloadPage() {
        // Reloads the current page, which keeps the URL built in initData.
        webView.reload();
    }
}
