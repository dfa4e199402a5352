/*
 * Callbacks for a home section: hot goods, banners, function lists and icons, load and refresh
 * calls, and a loading toggle.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface HomeSectionView extends BaseView {

    void showHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> goods);

    void onLoadStart();

    void onLoadEnd();

    void onRefreshEnd();

    void showLoading(boolean isLoading);

    /**
     * Three independent flags, one per section, so any mix of course, recommend and live sections
     * can be shown.
     */
    void showSections(boolean showCourse, boolean showRecommend, boolean showLive);

    void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> result);

    void showFunctionIcons(ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> icons);

    void showFunctions(List<HomeFunction> functions);

}
