/*
 * Loads the IXiaoStar home content. loadContent starts five independent requests at once, and each
 * is kept through addSubscription, so detachView cancels any still running. Four results go
 * straight to the view's show methods, while the app configuration is saved through AppConfig.
 * Each request uses Loader, which drops results once the view is detached and calls hideLoading
 * when that request ends.
 */
package com.renteto.parents.x.compat.presenter;

import com.renteto.parents.api.ApiClient;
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
import com.renteto.parents.app.compat.home.ContentContract;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;

import rx.Observable;

/** The IXiaoStar home's content: banners, featured categories, articles, page configuration, courses. */
public class ContentPresenterImpl extends ContentContract.ContentPresenter {

    public ContentPresenterImpl() {
        service = new ContentContract.ContentService() {
            @Override
            public Observable<HomePageImgResponse> fetchBanners(HomeImgParams params) {
                return ApiClient.getHomeImages(params);
            }

            @Override
            public Observable<IXiaoCategoryResponse> fetchCategories(IXiaoCategoryParams params) {
                return ApiClient.request(params);
            }

            @Override
            public Observable<ArticleInfoResponse> fetchArticles(ArticleInfoParams params) {
                return ApiClient.getArticleInfo(params);
            }

            @Override
            public Observable<AppConfigResponse> fetchAppConfig(AppConfigParams params) {
                return ApiClient.getAppConfig(params);
            }

            @Override
            public Observable<DiscountHotRecommendGoodsResponse> fetchDiscountGoods(DiscountHotRecommendGoodsParams params) {
                return ApiClient.getDiscountHotRecommendGoods(params);
            }
        };
    }

    @Override
    public void loadContent() {
        // Banners, categories and articles are requested with nothing set on their builders.
        addSubscription(service.fetchBanners(new HomeImgParams.Builder().build()).subscribe(new Loader<HomePageImgResponse>() {
            @Override
            public void onSuccess(HomePageImgResponse response) {
                // img_width and img_height go into the view's hotSearchLevel and hotSearchType
                // parameters.
                view.showBanners(response.result.banner, response.result.img_width, response.result.img_height);
            }
        }));
        addSubscription(service.fetchCategories(new IXiaoCategoryParams.Builder().build()).subscribe(new Loader<IXiaoCategoryResponse>() {
            @Override
            public void onSuccess(IXiaoCategoryResponse response) {
                view.showCategories(response.result.data);
            }
        }));
        addSubscription(service.fetchArticles(new ArticleInfoParams.Builder().build()).subscribe(new Loader<ArticleInfoResponse>() {
            @Override
            public void onSuccess(ArticleInfoResponse response) {
                view.showArticles(response.result);
            }
        }));
        // isAlliedSchool is "1" for an allied school, else an empty value, and the merchant id
        // comes from AppPrefs.
        addSubscription(service.fetchAppConfig(new AppConfigParams.Builder().isAlliedSchool(AppPrefs.isAlliedSchool() ? "1" : "")
                .buildWithMerchantId(AppPrefs.getMerchantId())).subscribe(new Loader<AppConfigResponse>() {
            @Override
            public void onSuccess(AppConfigResponse response) {
                // Goes through Loader as well, so the configuration is saved only while the view
                // is attached.
                AppConfig.save(response);
            }
        }));
        // City, latitude and longitude are read from CampusManager when loadContent runs, so a
        // later change needs another loadContent call.
        addSubscription(service.fetchDiscountGoods(new DiscountHotRecommendGoodsParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .lat(CampusManager.getLatitude()).lng(CampusManager.getLongitude()).build()).subscribe(new Loader<DiscountHotRecommendGoodsResponse>() {
            @Override
            public void onSuccess(DiscountHotRecommendGoodsResponse response) {
                // Hands over the whole result; the fragment takes hot_goods from it.
                view.showDiscountGoods(response.result);
            }
        }));
    }

    /** Ends the view's loading state when its request ends, if the view is still there. */
    private abstract class Loader<T> extends SubscriberAdapter<T> {
        /**
         * Runs SubscriberAdapter's normal handling of a result only while a view is attached,
         * since the onSuccess bodies above use view with no check of their own.
         */
        @Override
        public void onNext(T response) {
            if (isViewAttached()) {
                super.onNext(response);
            }
        }

        @Override
        public void onFinish() {
            // Every request's Loader calls this, so one loadContent can call hideLoading up to
            // five times, and the view must handle repeats.
            if (isViewAttached()) {
                view.hideLoading();
            }
        }
    }
}
