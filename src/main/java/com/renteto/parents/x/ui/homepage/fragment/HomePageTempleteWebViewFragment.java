/*
 * Shows the home page as web content inside a bridge web view that is created in code and added to
 * the layout's container. On view creation it asks the presenter to load the app config and
 * requests location permission with request code 3. Once permission is granted, a location
 * listener stores each fix's longitude and latitude through CampusManager. When the presenter
 * calls showSections, the template config, the stored location and the city go into a query map,
 * and the resulting URL is loaded. The other HomeDataView callbacks are left empty.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.utils.JsonUtils;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionManager;
import com.renteto.parents.common.M.permission.Permissions;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.location.LocationService;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseWebFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageTempleteWebViewFragment extends BaseWebFragment implements HomeDataView {

    @Bind(R.id.container)
    LinearLayout container;
    private MainActivity mainActivity;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /* 百度定位部分 */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                LogUtils.logger.log("HomePageTempleteWebViewFragment", "name:%s,code:%s,lng:%s,lat:%s", bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLongitude(), bdLocation.getLatitude());
                CampusManager.saveLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    protected HomePagePresenter newPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomePagePresenter) presenter).loadAppConfig();
        requestLocationPermission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_webview;
    }

    @Override
    protected void initWebView() {
        // The web view is sized to fill the container and is built with the application instance
        // as its context rather than the attached activity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        webView = new BridgeWebView(ParentApplication.getInstance());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showFunctions(List<HomeFunction> functionEntities) {
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> topImgList, int bgColor, int marqueeVisible) {
    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean entity) {
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse entity) {

    }

    @Override
    public void showHotCampus(HotCampusResponse entity) {

    }

    @Override
    public void showSearchWords(List<String> searchWords) {

    }

    @Override
    public void showSections(boolean isLoginStatusChanged, boolean hasVisited, boolean hasVisibleHotRecommend) {
        // When the template config is null nothing is loaded and the arguments are ignored.
        // Otherwise the map holds lng, lat, city_id (falling back to the default city's id),
        // city_name (with an empty fallback) and tpl_config as JSON text, and buildUrl combines
        // them with homeTemplateUrl and the first argument "1". Appending "" makes the result a
        // String, which reads "null" if buildUrl returns null.
        if (AppConfig.getTemplateConfig() != null) {
            String json = JsonUtils.toJson(AppConfig.getTemplateConfig());
            Map map = new HashMap<>();
            map.put("lng", CampusManager.getLongitude());
            map.put("lat", CampusManager.getLatitude());
            map.put("city_id", CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
            map.put("city_name", CampusManager.getCityName(""));
            map.put("tpl_config", json);
            url = AppConfig.buildUrl(AppConfig.getBaseUrl(), AppConfig.homeTemplateUrl, map) + "";
            Log.d("webviewurl:", url);
            webView.loadUrl(url);
        }
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    private void requestLocationPermission() {
        // Request code 3 must match the @PermissionGranted annotation on
        // onLocationPermissionGranted.
        PermissionManager
                .getInstance()
                .with(this)
                .permission(Permissions.PermissionType.LOCATION)
                .requestCode(3)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to PermissionHelper together with this fragment;
        // onLocationPermissionGranted is the method marked for request code 3.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // Location updates start only after permission is granted; onDestroyView removes this same
        // listener.
        LocationService.start(locationListener);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, and does so even when permission was never
        // granted and the listener was never registered.
        LocationService.stop(locationListener);
        super.onDestroyView();
        FeaturedGoodsAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getPageName() {
        return "HomePageTempleteWebViewFragment";
    }


}
