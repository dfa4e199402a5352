/*
 * Drives the main home view: banners, notices, app configuration, function icons and the category
 * tree are fetched through ApiClient and passed to HomeMainView. RxBus handlers registered in
 * subscribeEvents switch refresh indicators, toggle loading, reload categories or mark the page
 * ready, each only while a view is attached. refresh needs a cached default city name and id; it
 * then binds locally cached categories before requesting fresh ones. A stored update time gates
 * category updates, and each accepted remote load writes it back. pendingCount decides whether
 * reloadCategoriesIfNeeded ends the refresh at once.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeNoticeParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeNoticeResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.app.api.result.ContentItem;
import com.renteto.parents.app.api.result.FooterItem;
import com.renteto.parents.app.api.result.HeaderItem;
import com.renteto.parents.app.pay.model.Flag;
import com.renteto.parents.app.pay.model.HostPath;
import com.renteto.parents.app.pay.model.MarkerD;
import com.renteto.parents.app.pay.model.MarkerE;
import com.renteto.parents.app.pay.model.MarkerF;
import com.renteto.parents.ui.homepage.view.HomeMainView;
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

public class HomePageTemFourthPresenter extends ViewPresenter<HomeMainView> {

    /**
     * Gates the category requests from refreshCategories and reloadCategoriesIfNeeded; while it is
     * false, both of them fetch categories.
     */
    private boolean initialized = false;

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
                        // Events for other page hosts are dropped; path "3" and path "6" drive two
                        // different refresh indicators, and any other path changes nothing.
                        if (isViewAttached() && pathEvent.host.equals(getView().getPageName())) {
                            switch (pathEvent.path) {
                                case "3":
                                    getView().showRefresh(true);
                                    break;
                                case "6":
                                    getView().showRefresh(true);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                }));

        addSubscription(RxBus.toObservable(MarkerF.class)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleMarkerF((MarkerF) o);
                    }

                    private void handleMarkerF(MarkerF markerF) {
                        // MarkerF touches only categories here; it does not reload banners, config
                        // or functions.
                        if (isViewAttached()) {
                            //reload categories
                            reloadCategoriesIfNeeded();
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

        addSubscription(RxBus.toObservable(MarkerD.class)
                .subscribe(new Action1<MarkerD>() {
                    @Override
                    public void call(MarkerD markerD) {
                        handleMarkerD(markerD);
                    }

                    private void handleMarkerD(MarkerD markerD) {
                        if (isViewAttached()) {
                            // MarkerD shows progress and fetches categories only while initialized
                            // is still false.
                            refreshCategories();
                        }
                    }
                }));

        addSubscription(RxBus.toObservable(MarkerE.class)
                .subscribe(new Action1<MarkerE>() {
                    @Override
                    public void call(MarkerE markerE) {
                        // MarkerE tells the view the page is ready, again only with a view
                        // attached.
                        if (isViewAttached()) {
                            getView().onPageReady();
                        }
                    }
                }));
    }

    /**
     * 获取公告信息
     */
    public void loadHomeNotice() {
        // The parent id is taken from UserSession without a login check. A positive audition count
        // switches the view to its empty state; zero or below leaves the view as it is, and so do
        // failures and errors, which are ignored.
        addSubscription(ApiClient.request(new HomeNoticeParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new SubscriberAdapter<HomeNoticeResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(HomeNoticeResponse response) {
                        if (response != null && response.result.audition > 0) {
                            //显示空状态
                            getView().showEmptyState(true);
                        }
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
     * 获取广告信息
     */
    public void loadBanners() {
        //开始加载数据
        getView().showLoading(true);
        addSubscription(ApiClient.request(new HomeImgParams.Builder().build())
                .subscribe(new SubscriberAdapter<HomePageImgResponse>() {
                    @Override
                    public void onSuccess(HomePageImgResponse response) {
                        // A null banner list calls onLoadStart instead of showBanners; failure and
                        // error fall through to the SubscriberAdapter defaults via super.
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
     * 加载app配置信息
     */
    public void loadAppConfig() {
        getView().showLoading(true);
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
        // Requests the function components with type "1" for the current merchant.
        addSubscription(ApiClient.request(new HomePageConfigParams.Builder()
                .type("1").buildWithMerchantId(AppPrefs.getMerchantId()))
                .subscribe(new SubscriberAdapter<FunctionSetResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showLoading(false);
                        // Finishing this request ends the refresh indicator as well as hiding
                        // progress.
                        getView().onRefreshEnd();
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
     * The cached category load is subscribed before the remote one so stored categories can appear
     * first. Progress and onLoadEnd follow at once without waiting for either request.
     */
    private void loadHomePage() {
        loadCategoriesLocal();
        loadCategories();
        getView().showLoading(true);
        getView().onLoadEnd();
    }

    /**
     * Number of category loads started by the latest reloadCategoriesIfNeeded call; every call
     * resets it to 0.
     */
    private int pendingCount = 0;

    /**
     * Shows progress on every call, then requests categories only while initialized is false.
     */
    public void refreshCategories() {
        getView().showLoading(true);
        if (!initialized) {
            loadCategories();
        }
    }

    /**
     * Example: with initialized false, the count goes from 0 to 1, a category load starts and the
     * refresh is not ended here. With initialized true, the count stays 0 and onRefreshEnd is
     * called at once.
     */
    public void reloadCategoriesIfNeeded() {
        pendingCount = 0; // reset refresh counter

        if (!initialized) {// sync the categories
            pendingCount++;
            loadCategories();
            LogUtils.logger.log("HomePageTemFourthPresenter", "Categories reloading...");
        }

        /*关闭加载动画*/
        if (pendingCount == 0) getView().onRefreshEnd();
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
     * showFunctionIcons.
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
}
