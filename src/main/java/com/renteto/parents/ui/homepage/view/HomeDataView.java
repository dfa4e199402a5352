/*
 * Callbacks that fill a home page piece by piece: banners, search words, messages, lessons, hot
 * goods, an excellent-teacher response, hot campuses, articles, section flags and functions,
 * bracketed by onLoadStart and onLoadEnd. Each source has its own method, so one can update
 * without the others.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface HomeDataView extends BaseView {
    /**
     * Besides the banner list it takes two int indexes, bannerIndex and recommendBannerIndex,
     * whose meaning caller and implementer must agree on; nothing here limits their range.
     */
    void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> result, int bannerIndex, int recommendBannerIndex);

    void showSearchWords(List<String> result);

    void showMessages(List<HomeMessageResponse.ResultBean> result);

    void showLessons(List<StudentLessonResponse.ResultBean> result);

    void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean result);

    void showExcellentTeacher(ExcellentTeacherResponse result);

    void showHotCampus(HotCampusResponse result);

    void showArticles(List<ArticleInfoResponse.ArticleInfo> result);

    void showSections(boolean showCourse, boolean showRecommend, boolean showLive);

    void showFunctions(List<HomeFunction> functions);

    void onLoadStart();

    void onLoadEnd();
}
