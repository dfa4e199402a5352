/*
 * Callbacks for the main home page: boolean toggles for loading, refresh, network error and empty
 * states, section flags, banners, functions and icons, load and refresh calls, and onPageReady.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface HomeMainView extends BaseView {
    /**
     * Each show toggle takes a boolean, so the same call both shows and hides its state.
     */
    void showLoading(boolean show);

    void showRefresh(boolean show);

    void showNetworkError(boolean show);

    void showEmptyState(boolean show);

    void showSections(boolean showCourse, boolean showRecommend, boolean showLive);

    void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> result);

    void showFunctions(List<HomeFunction> functions);

    void showFunctionIcons(ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> icons);

    void onLoadStart();

    void onLoadEnd();

    void onRefreshEnd();

    void onPageReady();
}
