/*
 * Drives the home screen by fetching app config, function tiles, banners, articles, messages,
 * lessons, discount goods, teachers, campuses and course categories through ApiClient, and handing
 * each result to the attached HomeDataView. The entry points are loadWhenReady for the first load,
 * reloadIfCityChanged and refreshForCity after a city switch, and reloadAll, which bus events also
 * trigger once registerEvents has subscribed. Each request is added with addSubscription and
 * answers through a SubscriberAdapter whose onFinished either hides loading or counts down
 * pendingRequests before stopping the refresh indicator. The fields cityId and categoriesUpdated
 * carry state between calls, so that city reloads and category requests are skipped when nothing
 * changed.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.ExcellentTeacherListParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeMessageParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.HotCampusParams;
import com.renteto.parents.api.params.StudentLessonListParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.bus.event.HomeDataRefreshEvent;
import com.renteto.parents.x.bus.event.HomeRefreshEvent;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.rx.SimpleSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Callbacks call getView() directly; only the bus handlers in registerEvents check isViewAttached
 * before they start requests.
 */
public class HomePagePresenter extends ViewPresenter<HomeDataView> {

    private int defaultPageSize = 5;
    /**
     * Set true only when the category response reports is_update "1". While it is true,
     * refreshForCity and reloadAll do not request categories again. Each loadCategories call
     * resets it to false first.
     */
    private boolean categoriesUpdated = false;
    /**
     * City id the screen data was last loaded for. It stays null until refreshForCity or
     * reloadIfCityChanged stores it, so the first reloadIfCityChanged comparison fails and the
     * lists load.
     */
    private String cityId;
    // Requests still running before the refresh indicator is stopped
    private int pendingRequests = 0;

    @Override
    protected void registerEvents() {
        // A reload event runs reloadAll, the only path that resets pendingRequests.
        addSubscription(RxBus.toObservable(HomeReloadEvent.class).subscribe(new SimpleSubscriber<HomeReloadEvent>() {
            @Override
            public void onNext(HomeReloadEvent event) {
                if (isViewAttached()) reloadAll();
            }
        }));
        addSubscription(RxBus.toObservable(HomeRefreshEvent.class).subscribe(new Action1<HomeRefreshEvent>() {
            @Override
            public void call(HomeRefreshEvent event) {
                if (isViewAttached()) {
                    // Only the two listed templates react; any other template value falls
                    // through the switch and the event is ignored.
                    switch (AppConfig.template) {
                        case templet001:
                        case templet002:
                            refreshForCity(true, true);
                            break;
                    }
                }
            }
        }));
        // Handled exactly like HomeRefreshEvent: a full city refresh that includes discounts and
        // user data.
        addSubscription(RxBus.toObservable(HomeDataRefreshEvent.class).subscribe(new Action1<HomeDataRefreshEvent>() {
            @Override
            public void call(HomeDataRefreshEvent event) {
                if (isViewAttached()) {
                    switch (AppConfig.template) {
                        case templet001:
                        case templet002:
                            refreshForCity(true, true);
                            break;
                    }
                }
            }
        }));
    }

    public void loadAppConfig() {
        getView().showLoading();
        getView().onLoadStart();
        // The allied-school flag is sent as "1" or as an empty string, never as "0".
        AppConfigParams params = new AppConfigParams.Builder()
                .isAlliedSchool(AppPrefs.isAlliedSchool() ? "1" : "")
                .buildWithMerchantId(AppPrefs.getMerchantId());

        addSubscription(ApiClient.getAppConfig(params).subscribe(new SubscriberAdapter<AppConfigResponse>() {
            @Override
            public void onResponse(AppConfigResponse response) {
                // The whole response is saved before the home flags are read, so AppConfig holds
                // the new config whatever the view then does with it.
                AppConfig.save(response);

                CampusManager.saveInvoiceType(response.result.invoice_type);

                AppConfigResponse.ResultBean.TemplateBean.HomeBean homeConfig =
                        response.result.template.home;

                // Each flag is on only for the exact string "1", and TextUtils.equals treats null
                // as unequal, so is_message "0" or null both give showMessage false.
                boolean showLabel = TextUtils.equals(homeConfig.config.is_show_course_label, "1");
                boolean showSearch = TextUtils.equals(homeConfig.config.is_show_home_search, "1");
                boolean showMessage = TextUtils.equals(homeConfig.config.is_message, "1");

                getView().showSections(showLabel, showSearch, showMessage);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
            }

            // Stops both loading and the refresh indicator directly, without consulting
            // pendingRequests.
            @Override
            public void onFinished() {
                super.onFinished();
                getView().hideLoading();
                getView().onLoadEnd();
            }
        }));
    }

    public void loadFunctionSet() {
        getView().showLoading();
        getView().onLoadStart();
        HomePageConfigParams params = new HomePageConfigParams.Builder()
                .type("1")
                .buildWithMerchantId(AppPrefs.getMerchantId());

        addSubscription(ApiClient.getHomePageConfig(params).subscribe(new SubscriberAdapter<FunctionSetResponse>() {
            @Override
            public void onResponse(FunctionSetResponse response) {
                List<FunctionSetResponse.ResultBean.PageFunction> functions =
                        response.result.data;
                handleFunctions(functions);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
                getView().hideLoading();
                getView().onLoadEnd();
            }
        }));
    }

    /**
     * Converts server tiles into HomeFunction entries in their original order. funCode is passed
     * both as the id and as the code argument. An empty list shows an empty tile list.
     */
    public void handleFunctions(List<FunctionSetResponse.ResultBean.PageFunction> nativeFunctions) {
        List<HomeFunction> functions = new ArrayList<>();
        // Reset for every tile, so a blank module_num gives code 0; module_num "3", "", "7"
        // yields codes 3, 0, 7.
        int funCode = 0;
        for (FunctionSetResponse.ResultBean.PageFunction homeFunction : nativeFunctions) {
            funCode = 0;
            if (!TextUtils.isEmpty(homeFunction.module_num)) {
                // A non-numeric module_num makes Integer.parseInt throw NumberFormatException,
                // which ends the loop before showFunctions runs.
                funCode = Integer.parseInt(homeFunction.module_num);
            }
            HomeFunction fun = new HomeFunction(funCode, homeFunction.img_path, funCode,
                    homeFunction.name, homeFunction.module_num);
            functions.add(fun);
        }

        getView().showFunctions(functions);
    }

    public void loadArticles() {
        getView().showLoading();
        getView().onLoadStart();
        ArticleInfoParams params = new ArticleInfoParams
                .Builder().build();

        addSubscription(ApiClient.getArticleInfo(params).subscribe(new SubscriberAdapter<ArticleInfoResponse>() {
            @Override
            public void onResponse(ArticleInfoResponse response) {
                getView().showArticles(response.result);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only hides loading; the refresh indicator is left to the other requests.
                getView().hideLoading();
            }
        }));
    }

    public void loadHomeMessages() {
        // Within this class it is called only through loadUserData, after the login check.
        HomeMessageParams params = new HomeMessageParams.Builder()
                .parentId(UserSession.getParentId())
                .build();

        addSubscription(ApiClient.getHomeMessages(params).subscribe(new SubscriberAdapter<HomeMessageResponse>() {
            @Override
            public void onResponse(HomeMessageResponse response) {
                getView().showMessages(response.result);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Shared with the other counted loaders: each finish subtracts one, and the first
                // to bring the counter to zero or below stops the refresh indicator. With the
                // counter at 0, for example, any single finish drops it to -1 and stops the
                // indicator at once.
                if (--pendingRequests <= 0) {
                    getView().onLoadEnd();
                }
            }
        }));
    }

    public void loadStudentLessons() {
        StudentLessonListParams params = new StudentLessonListParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId("")
                .build();
        addSubscription(ApiClient.getStudentLessons(params).subscribe(new SubscriberAdapter<StudentLessonResponse>() {
            @Override
            public void onResponse(StudentLessonResponse response) {
                getView().showLessons(response.result);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Same countdown as in loadHomeMessages.
                if (--pendingRequests <= 0) {
                    getView().onLoadEnd();
                }
            }
        }));
    }

    public void loadDiscountGoods() {

        DiscountHotRecommendGoodsParams params = new DiscountHotRecommendGoodsParams.Builder()
                .cityId(CampusManager.getCityId("115"))
                .lat(CampusManager.getLatitude())
                .lng(CampusManager.getLongitude())
                .build();

        addSubscription(ApiClient.getDiscountHotRecommendGoods(params).subscribe(new SubscriberAdapter<DiscountHotRecommendGoodsResponse>() {
            @Override
            public void onResponse(DiscountHotRecommendGoodsResponse response) {
                getView().showHotGoods(response.result);
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (--pendingRequests <= 0) {
                    getView().onLoadEnd();
                }
            }
        }));
    }

    public void loadExcellentTeachers() {
        ExcellentTeacherListParams params = new ExcellentTeacherListParams.Builder()
                .cityId(CampusManager.getCityId("115"))
                .curr_page("1")
                .page_size("100")
                .build();
        addSubscription(ApiClient.getExcellentTeachers(params).subscribe(new SubscriberAdapter<ExcellentTeacherResponse>() {
            @Override
            public void onResponse(ExcellentTeacherResponse response) {
                getView().showExcellentTeacher(response);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
                // On a transport error the view is handed null instead of keeping the old list,
                // while a server failure in onFailure leaves the view untouched.
                getView().showExcellentTeacher((ExcellentTeacherResponse) null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (--pendingRequests <= 0) {
                    getView().onLoadEnd();
                }
            }
        }));
    }

    public void loadHotCampuses() {
        HotCampusParams params = new HotCampusParams.Builder()
                .cityId(CampusManager.getCityId("115"))
                .curr_page("1")
                .page_size("100")
                .build();
        addSubscription(ApiClient.getHotCampuses(params).subscribe(new SubscriberAdapter<HotCampusResponse>() {
            @Override
            public void onResponse(HotCampusResponse response) {
                getView().showHotCampus(response);
            }

            @Override
            public void onFailure(String code, String message) {
            }

            @Override
            public void onError(String message) {
                // Same split as for teachers: null on error, nothing on failure.
                getView().showHotCampus((HotCampusResponse) null);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (--pendingRequests <= 0) {
                    getView().onLoadEnd();
                }
            }
        }));
    }

    /**
     * Has no onFinished override, so it never changes pendingRequests and never stops the refresh
     * indicator.
     */
    public void loadHomeImages() {
        HomeImgParams params = new HomeImgParams.Builder()
                .build();
        addSubscription(ApiClient.getHomeImages(params).subscribe(new SubscriberAdapter<HomePageImgResponse>() {
            @Override
            public void onResponse(HomePageImgResponse response) {
                // The slogan is only updated when a result exists, but the banner below is updated
                // on every response.
                if (response.result != null) {
                    getView().showSearchWords(java.util.Collections.singletonList(response.result.slogan));
                }

                // A null result or null banner list still calls showBanner, with no data and the
                // fixed width and height 750 and 410 in place of the server's img_width and
                // img_height.
                if (response.result == null || response.result.banner == null) {
                    getView().showBanners(null, 750, 410);
                } else {
                    getView().showBanners(response.result.banner, response.result.img_width, response.result.img_height);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        }));
    }

    /**
     * Returns without loading anything unless both a city name and a city id are stored; once both
     * exist, loadAll runs with the given flags.
     */
    public void loadWhenReady(boolean loadDiscounts, boolean loadSignedData,
                              boolean loadArticle) {
        if (isCityConfigured()) {
            loadAll(loadDiscounts, loadSignedData, loadArticle);
        }
    }

    private boolean isCityConfigured() {
        // Both lookups pass the DEFAULT city type values as arguments, and an empty result from
        // either one counts as not configured.
        return !TextUtils.isEmpty(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()))
                && !TextUtils.isEmpty(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
    }

    private void loadAll(boolean loadDiscounts, boolean loadSignedData, boolean loadArticle) {

        // Categories start first, and their request neither shows loading nor touches the refresh
        // indicator.
        loadCategories();

        // loadAppConfig and loadFunctionSet show loading again and each one hides it when it
        // finishes, so the first of them to finish hides it.
        getView().showLoading();
        getView().onLoadStart();
        loadAppConfig();
        loadFunctionSet();
        loadHomeImages();

        if (loadDiscounts) loadDiscountGoods();
        if (loadSignedData) loadUserData();
        if (loadArticle) loadArticles();
    }

    /**
     * A logged-out user gets no requests: the view switches to its logged-out state, and the
     * refresh indicator stops at once because no counted request was started here.
     */
    private void loadUserData() {
        if (UserSession.isLoggedIn()) {
            loadHomeMessages();
            loadStudentLessons();
        } else {
            getView().showMessages(null);
            getView().onLoadEnd();
        }
    }

    public void loadCategories() {
        // Reset before the request, so an unchanged or failed check leaves it false and the next
        // refresh asks again.
        categoriesUpdated = false;
        // The stored update time is sent, and when the response has is_update "1" its update_time
        // replaces the stored value for the next request; the category data itself is not kept
        // here.
        String updateTime = CampusManager.getCategoryUpdateTime();
        CategoryParams params = new CategoryParams.Builder()
                .updateTime(updateTime)
                .build();
        addSubscription(ApiClient.getCategories(params).subscribe(new SubscriberAdapter<CategoryResponse>() {
            @Override
            public void onResponse(CategoryResponse response) {
                if ("1".equals(response.result.is_update)) {
                    categoriesUpdated = true;
                    CampusManager.setCategoryUpdateTime(response.result.update_time);
                }
            }
        }));
    }

    /**
     * Reloads only the city-dependent lists when the stored city differs from cityId, then
     * remembers the new id, so a second call without a city change does nothing. Home images,
     * config and function tiles are not reloaded on this path.
     */
    public void reloadIfCityChanged(boolean loadDiscount, boolean loadSignedData) {
        // The stored id is the receiver of equals, so a null cityId simply counts as a change.
        if (!CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()).equals(cityId)) {
            cityId = CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode());
            if (loadDiscount) {
                loadDiscountGoods();
            }
            if (loadSignedData) {
                loadUserData();
            }
        }
    }

    /**
     * Unlike reloadIfCityChanged, this always reloads and also fetches banners, config and
     * function tiles. It records the current city, so a following reloadIfCityChanged with no
     * switch does nothing.
     */
    public void refreshForCity(boolean loadDiscounts, boolean loadUserData) {
        cityId = CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode());
        getView().showLoading();
        getView().onLoadStart();
        loadHomeImages();
        loadAppConfig();
        loadFunctionSet();
        if (loadDiscounts) {
            loadDiscountGoods();
        }

        if (loadUserData) {
            loadUserData();
        }

        // Categories are requested again only while the last check did not report an update.
        if (!categoriesUpdated) {
            loadCategories();
        }
    }

    /**
     * Resets the counter, then counts only the category request; loadHomeImages, loadAppConfig and
     * loadFunctionSet are not counted. If categories are already updated, the counter stays 0 and
     * the refresh indicator stops right away, and config and function set stop it again when they
     * finish.
     */
    public void reloadAll() {
        pendingRequests = 0;
        loadHomeImages();
        loadAppConfig();
        loadFunctionSet();

        if (!categoriesUpdated) {
            ++pendingRequests;
            loadCategories();
            LogUtils.logger.log("HomePagePresenter", "Categories reloading...");
        }

        if (pendingRequests == 0) {
            getView().onLoadEnd();
        }
    }
}
