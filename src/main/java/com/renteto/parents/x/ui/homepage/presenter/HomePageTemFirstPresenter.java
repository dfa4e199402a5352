/*
 * Drives a home page section view: it fetches banners, categories, recommended goods, app
 * configuration and function icons through ApiClient and passes each result to HomeSectionView.
 * RxBus handlers registered in subscribeEvents trigger reloads or toggle loading, and each one
 * acts only while a view is attached. refresh runs only when a default city name and id are
 * cached; it binds locally cached categories and then requests fresh ones. reload sends the goods,
 * config and function requests side by side. A stored update time gates category updates, and each
 * accepted remote load writes that time back.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.RecommendGoodsParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.RecommendLessonResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.api.result.ContentItem;
import com.renteto.parents.app.api.result.FooterItem;
import com.renteto.parents.app.api.result.HeaderItem;
import com.renteto.parents.app.pay.model.Flag;
import com.renteto.parents.app.pay.model.HostPath;
import com.renteto.parents.app.pay.model.MarkerD;
import com.renteto.parents.app.pay.model.MarkerF;
import com.renteto.parents.ui.homepage.view.HomeSectionView;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.rx.SimpleSubscriber;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomePageTemFirstPresenter extends ViewPresenter<HomeSectionView> {

    /**
     * Checked by reload before it requests categories; while it is false, every reload also
     * fetches the category tree.
     */
    private boolean initialized = false;
    /**
     * Shared across calls: the goods, app config and function set requests increment it when they
     * start; each onFinish decrements it and ends the refresh once it is zero or below.
     */
    private int mTaskCount = 0; //运行中的任务数

    /**
     * Holds the default city id read at the start of each reload.
     */
    private String cityCode;

    /**
     * Every handler is added through addSubscription so it shares this presenter's subscription
     * list, and each checks isViewAttached before touching the view.
     */
    @Override
    protected void subscribeEvents() {
        //处理主页跳转
        addSubscription(RxBus.toObservable(HostPath.class)
                .subscribe(new Action1<HostPath>() {
                    @Override
                    public void call(HostPath path) {
                        handleHostPath(path);
                    }

                    private void handleHostPath(HostPath pathEvent) {
                        // Events are considered only when their host equals this view's page host;
                        // events for other pages are dropped.
                        if (isViewAttached() && pathEvent.host.equals(getView().getPageName())) {
                            switch (pathEvent.path) {
                                case "3":
                                case "6":
                                default:
                                    break;
                            }
                        }

                    }
                }));

        // A MarkerF event runs the full reload through onRefresh.
        addSubscription(RxBus.toObservable(MarkerF.class)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleMarkerF((MarkerF) o);
                    }

                    private void handleMarkerF(MarkerF markerF) {
                        if (isViewAttached()) {
                            onRefresh();
                        }
                    }
                }));

        /*Progressing effect*/
        addSubscription(RxBus.toObservable(Flag.class)
                .subscribe(new Action1<Flag>() {
                    @Override
                    public void call(Flag flag) {
                        handleFlag(flag);
                    }

                    private void handleFlag(Flag flag) {
                        if (isViewAttached()) {
                            // The event's enabled value goes straight to showLoading, so the same
                            // event type both starts and stops the loading effect.
                            getView().showLoading(flag.enabled);
                        }
                    }
                }));

        // A MarkerD event calls reload directly, which is the same work MarkerF reaches through
        // onRefresh.
        addSubscription(RxBus.toObservable(MarkerD.class)
                .subscribe(new Action1<MarkerD>() {
                    @Override
                    public void call(MarkerD markerD) {
                        handleMarkerD(markerD);
                    }

                    private void handleMarkerD(MarkerD markerD) {
                        if (isViewAttached()) {
                            reload();
                        }
                    }
                }));
    }

    /**
     * 获取广告信息
     */
    public void loadBanners() {
        //开始加载数据
        getView().showLoading(true);
        // A null banner list calls onLoadStart instead of showBanners; failure and error fall
        // through to the SubscriberAdapter defaults via super, unlike the other requests here,
        // whose handlers are empty.
        addSubscription(ApiClient.request(new HomeImgParams.Builder().build())
                .subscribe(new SubscriberAdapter<HomePageImgResponse>() {
                    @Override
                    public void onSuccess(HomePageImgResponse response) {
                        if (response.result.banner == null) {
                            getView().onLoadStart();
                        } else {
                            getView().showBanners(response.result.banner);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Does nothing unless a default city name and id are both cached.
     */
    public void refresh() {
        if (hasCachedConfig()) {
            loadHomePage();
        }
    }

    private boolean hasCachedConfig() {
        // Both values must be non-empty; an empty name or an empty id alone makes the check fail.
        return !TextUtils.isEmpty(CampusManager.getCityName(CityCodes.CityType.DEFAULT.getName()))
                && !TextUtils.isEmpty(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()));
    }

    /**
     * The cached category load is subscribed before the remote one. Progress and onLoadEnd follow
     * at once without waiting for either, and the hot-goods request is what ends the refresh.
     */
    private void loadHomePage() {
        loadCategoriesLocal();
        loadCategories();
        getView().showLoading(true);
        getView().onLoadEnd();
        loadRecommendGoods(); // 加载热售商品
    }

    /**
     * 加载热售商品
     */
    public void loadRecommendGoods() {
        String parentId;
        // Logged-out users send an empty parent id.
        if (UserSession.isLoggedIn()) {
            parentId = UserSession.getParentId();
        } else {
            parentId = "";
        }
        mTaskCount++;
        addSubscription(ApiClient.request(new RecommendGoodsParams.Builder()
                .cityId(CampusManager.getCityId("115"))
                .lat(CampusManager.getLatitude())
                .lng(CampusManager.getLongitude())
                .parentId(parentId)
                .build()).subscribe(new SubscriberAdapter<RecommendLessonResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Pre-decrement: a count of 0 becomes -1, which still passes the test and ends the
                // refresh.
                if (--mTaskCount <= 0) {
                    getView().onRefreshEnd();
                }
            }

            @Override
            public void onSuccess(RecommendLessonResponse response) {
                getView().showHotGoods(response.result);
            }

            // Failures and errors are swallowed here, so no message reaches the view.
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onError(String e) {
            }
        }));
    }

    /**
     * The goods, app config and function set requests are all started together, so their results
     * can arrive in any order; each reports to a different view method.
     */
    public void reload() {
        getView().showLoading(true);
        cityCode = CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode());
        getView().showLoading(true);

        loadRecommendGoods();
        loadAppConfig();
        loadFunctionSet();
        // Categories are fetched only while initialized is false.
        if (!initialized) {
            loadCategories();
        }
    }

    /**
     * Same work as reload; MarkerF events reach reload through here.
     */
    public void onRefresh() {
        reload();
    }

    public void loadCategoriesLocal() {
        // The category tree is read from CityRequests and bound only when an update time is
        // stored; an empty time skips the cache entirely.
        String updateTime = CampusManager.getCategoryUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            addSubscription(CityRequests.getCategories()
                    .subscribe(new SubscriberAdapter<CategoryResponse>() {
                        @Override
                        public void onSuccess(CategoryResponse response) {
                            bindCategories(response);
                        }
                    }));
        }
    }

    public void loadCategories() {
        String updateTime = CampusManager.getCategoryUpdateTime();
        // Progress is shown only when no update time is stored; the stored time, possibly empty,
        // is still sent with the request.
        if (TextUtils.isEmpty(updateTime)) {
            getView().showLoading(true);
        }
        addSubscription(ApiClient.request(new CategoryParams.Builder()
                .updateTime(updateTime).build())
                .subscribe(new SubscriberAdapter<CategoryResponse>() {
                    @Override
                    public void onSuccess(CategoryResponse response) {
                        // Any is_update other than "1", including null, leaves both the view and
                        // the stored time unchanged; the new update_time is saved only after
                        // binding.
                        String isUpdate = response.result.is_update;
                        if ("1".equals(isUpdate)) { // 数据必须是更新过后，才冲刷界面
                            bindCategories(response);
                            CampusManager.setCategoryUpdateTime(response.result.update_time);
                        }
                    }
                }));
    }

    /**
     * Builds a three-level tree: each level-0 category becomes a HeaderItem, each level-1 a
     * ContentItem and each level-2 a FooterItem. Header and content items receive their child
     * count as a string, or "0" when the list is null or empty. Example: a level-0 with two
     * level-1 children, the first holding three level-2 entries, yields a header "2" with contents
     * "3" (three footers) and "0" (none). A null result or an empty category list never calls
     * showFunctionIcons, so the view keeps what it already shows.
     */
    private void bindCategories(CategoryResponse response) {
        /*加载数据*/
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        CategoryResponse.Result result = response.result;
        if (result != null) {
            List<CategoryResponse.Result.Level0Category> category
                    = result.category;
            if (category != null && category.size() > 0) {
                for (int i = 0; i < category.size(); i++) {
                    List<CategoryResponse.Result.Level0Category.Level1Category>
                            child = category.get(i).child;
                    boolean childFlag = child != null && child.size() > 0;
                    HeaderItem headerItem = new HeaderItem(category.get(i).getName(), childFlag ? (child.size() + "") : "0", category.get(i).getId());
                    if (childFlag) {
                        for (int j = 0; j < child.size(); j++) {
                            List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category>
                                    child1 = child.get(j).child;
                            boolean child1Flag = child1 != null && child1.size() > 0;
                            ContentItem contentItem = new ContentItem(child.get(j).getName(), child1Flag ? (child1.size() + "") : "0", child.get(j).getId());
                            if (child1Flag) {
                                for (int k = 0; k < child1.size(); k++) {
                                    FooterItem footerItem = new FooterItem(child1.get(k).getName());
                                    contentItem.addSubItem(footerItem);
                                }
                            }
                            headerItem.addSubItem(contentItem);
                        }
                    }
                    list.add(headerItem);
                }
                getView().showFunctionIcons(list);
            }
        }
    }

    /**
     * 加载app配置信息
     */
    public void loadAppConfig() {
        getView().showLoading(true);
        mTaskCount++;
        // Sends "1" for allied schools and an empty string otherwise; buildWithMerchantId attaches
        // the merchant id.
        String isAlliedSchool = AppPrefs.isAlliedSchool() ? "1" : "";
        addSubscription(ApiClient.request(new AppConfigParams.Builder().isAlliedSchool(isAlliedSchool)
                .buildWithMerchantId(AppPrefs.getMerchantId()))
                .subscribe(new SubscriberAdapter<AppConfigResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the progress shown at the top of this method when the request
                        // finishes.
                        getView().showLoading(false);
                        if (--mTaskCount <= 0) {
                            getView().onRefreshEnd();
                        }
                    }

                    @Override
                    public void onSuccess(AppConfigResponse response) {
                        // The whole response is saved before the view is updated, and the invoice
                        // type is also stored separately in CampusManager.
                        AppConfig.save(response);

                        CampusManager.saveInvoiceType(response.result.invoice_type);

                        AppConfigResponse.ResultBean.TemplateBean.HomeBean home = response.result.template.home;
                        // Each section flag is true only for the exact string "1"; null or any
                        // other value turns it off.
                        boolean label = TextUtils.equals(home.config.is_show_course_label, "1");
                        boolean search = TextUtils.equals(home.config.is_show_home_search, "1");
                        boolean message = TextUtils.equals(home.config.is_message, "1");
                        getView().showSections(label, search, message);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onError(String e) {
                    }
                }));
    }

    /**
     * 获取功能组件
     */
    public void loadFunctionSet() {
        getView().showLoading(true);
        mTaskCount++;
        // Requests the function components with type "1" for the current merchant.
        addSubscription(ApiClient.request(new HomePageConfigParams.Builder()
                .type("1").buildWithMerchantId(AppPrefs.getMerchantId()))
                .subscribe(new SubscriberAdapter<FunctionSetResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showLoading(false);
                        // Finishing this request ends the refresh once no other counted request
                        // is still running.
                        if (--mTaskCount <= 0) {
                            getView().onRefreshEnd();
                        }
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        bindFunctions(response.result.data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onError(String e) {
                    }
                }));
    }

    /**
     * 展示功能组件
     */
    public void bindFunctions(List<FunctionSetResponse.ResultBean.PageFunction> data) {
        List<HomeFunction> functions = new ArrayList<>();
        int id = 0;
        // Each entry's numeric module_num is used as both id arguments of HomeFunction. An empty
        // module_num gives 0. Example: module_num values "5", "", "7" give ids 5, 0, 7. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException, and data must not
        // be null.
        for (FunctionSetResponse.ResultBean.PageFunction function : data) {
            id = 0;
            if (!TextUtils.isEmpty(function.module_num)) {
                id = Integer.parseInt(function.module_num);
            }
            functions.add(new HomeFunction(id, function.img_path, id, function.name, function.module_num));
        }
        getView().showFunctions(functions);
    }

}
