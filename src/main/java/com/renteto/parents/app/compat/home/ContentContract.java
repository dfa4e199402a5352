/*
 * Groups the home content screen's service, view and presenter: one loadContent call on the
 * presenter drives five service fetches returning rx Observables for banners, categories,
 * articles, app config and discount goods. The presenter extends BasePresenter with ContentService
 * and ContentView and hands each result to its matching show method, then hideLoading ends the
 * loading state.
 */
package com.renteto.parents.app.compat.home;

import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import retrofit2.http.Body;

import rx.Observable;

public interface ContentContract {

    interface ContentService {

        Observable<HomePageImgResponse> fetchBanners(HomeImgParams params);

        Observable<IXiaoCategoryResponse> fetchCategories(IXiaoCategoryParams params);

        Observable<ArticleInfoResponse> fetchArticles(@Body ArticleInfoParams params);

        Observable<AppConfigResponse> fetchAppConfig(AppConfigParams params);

        Observable<DiscountHotRecommendGoodsResponse> fetchDiscountGoods(DiscountHotRecommendGoodsParams params);
    }


    interface ContentView extends BaseView {

        void showDiscountGoods(DiscountHotRecommendGoodsResponse.ResultBean goods);

        void showCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories);

        /**
         * Along with the banner list, the view gets two ints for the hot search level and type
         * taken from the banner response.
         */
        void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int hotSearchLevel, int hotSearchType);

        void showArticles(List<ArticleInfoResponse.ArticleInfo> articles);

        void hideLoading();
    }


    abstract class ContentPresenter extends BasePresenter<ContentService, ContentView> {

        public abstract void loadContent();
    }
}
