/*
 * Drives the one-to-one course list for an OtoGoodsView: a paged course list filtered by a
 * SearchFilter, banners, categories, and cached base data for filter choices. setFilter and
 * refresh request banners and page 1 together, and loadMore continues from the stored page when
 * the last page was full. refresh and loadMore use the stored filter; applyFilter changes and
 * shows it but sends no request. Base data is fetched once and kept in baseData, so later
 * loadBaseData calls are answered from it. An RxBus listener for NamedHolder events ends the
 * view's loading when a matching event arrives.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.app.pay.model.NamedHolder;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.OtoGoodsView;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

import rx.functions.Action1;

public class OneToOnePresenter extends ViewPresenter<OtoGoodsView> {
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Starts as a default filter, so refresh and loadMore can run before any filter is set.
     */
    private SearchFilter filter = new SearchFilter.SearchFilterBuilder().build();
    private int lastCount = 0;

    public OneToOnePresenter() {

    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        addSubscription(RxBus.toObservable(NamedHolder.class)
                .subscribe(new Action1<NamedHolder>() {
                    @Override
                    public void call(NamedHolder namedHolder) {
                        // The view is used only while attached, since bus events may arrive when
                        // no view is present; only events whose name equals "1" count.
                        if (isViewAttached() && namedHolder.name.equals("1")) {
                            getView().onLoadEnd();
                        }
                    }
                }));
    }

    public void applyFilter(SearchFilter searchFilter) {
        // A null filter, or one equal to the current one, is ignored; otherwise the stored filter
        // becomes the result of copy(), not the caller's object.
        if (searchFilter != null && !searchFilter.equals(this.filter)) {
            try {
                this.filter = searchFilter.copy();
            } catch (CloneNotSupportedException e) {
                this.filter = null;
            }
            // Shows the argument and sends no request; the new filter takes effect on the next
            // refresh or loadMore.
            showFilter(searchFilter);
        }
    }

    private void showFilter(SearchFilter searchFilter) {
        LogUtils.logger.log("OneToOneListPresenter", "OneToOne -> %s", searchFilter.toString());
        getView().showFilter(searchFilter);
    }

    public void setFilter(SearchFilter filter) {
        getView().showLoading();
        // A null argument is replaced by a default filter, which is then both stored and used for
        // the request.
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().build();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            // If copying fails, the previously stored filter stays in the field, while the request
            // below still uses the argument.
            e.printStackTrace();
        }
        refreshing = true;
        // Banners and page 1 are requested as separate subscriptions, so neither waits for the
        // other.
        loadBanners();
        fetchCourses(filter, 1);
    }

    public void refresh() {
        getView().showLoading();
        refreshing = true;
        loadBanners();
        fetchCourses(filter, 1);
    }

    public void loadMore() {
        // e.g. a last page of 7 courses ends paging with hideLoading and showNoMore, and no request.
        if (lastCount < pageSize) {
            getView().hideLoading();
            getView().showNoMore();
        } else {
            fetchCourses(filter, page);
        }
    }

    private void fetchCourses(SearchFilter filter, final int page) {
        GetOtoGoodsListParams.Builder builder = new GetOtoGoodsListParams.Builder();
        String levelId = null;
        // The level id is optional: with no level info the request carries null for it.
        if (filter.getLevelInfo() != null) {
            levelId = filter.getLevelInfo().getLevel();
        }
        builder.getOtoGoodsList(filter.getCategoryId(), levelId, filter.getSubjectId(), UserSession.getParentId(),filter.getSort())
                .pageInfo(page, pageSize);
        lastCount = 0;
        addSubscription(ApiClient.request(builder.build())
                .subscribe(new SubscriberAdapter<GetOtoGoodsListResponse>() {

                    @Override
                    public void onStart() {
                        getView().onRequestStart();
                        // The view hears that the request started and loses its loading indicator
                        // before any data arrives.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().finishLoading();
                        }
                        getView().showErrorView();
                    }

                    @Override
                    public void onNext(GetOtoGoodsListResponse response) {
                        // A total of zero on the first page shows the empty state; later pages
                        // always reach showOtoGoods.
                        if (response.result.total == 0 && page == 1) {
                            getView().showEmptyView();
                        } else {
                            getView().showOtoGoods(response.result.data, refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        super.onFail(code, message);
                        if (refreshing) {
                            getView().finishLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        advancePage(lastCount);
                    }


                }));
    }

    // Moves on to the next page only when the last request returned items.
    private void advancePage(int lastCount) {
        if (lastCount != 0) {
            if (refreshing) {
                // A refresh that returned items sets the next page to 2; e.g. refresh then
                // loadMore asks for page 2, then 3.
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }


    /**
     * Cached base data, null until the first successful loadBaseData request and then reused for
     * every filter type.
     */
    GetOtoBaseDataResponse.Result baseData = null;

    public void loadBaseData(final SearchListPresenter.FilterType type) {
        // A cache hit shows the data at once and skips the request; only on a miss is loading
        // shown and the data fetched.
        if (!applyBaseData(type)) {
            getView().showLoading();
            addSubscription(ApiClient.request(new GetOtoBaseDataParams.Builder()
                    .build())
                    .subscribe(new SubscriberAdapter<GetOtoBaseDataResponse>() {
                        @Override
                        public void onNext(GetOtoBaseDataResponse otoBaseDataResponse) {
                            // The result is cached before it is shown, so the next call for any
                            // type is answered from the cache.
                            baseData = otoBaseDataResponse.result;
                            applyBaseData(type);
                        }

                        // Failures are deliberately ignored here.
                        @Override
                        public void onFail(String code, String message) {
                        }

                        @Override
                        public void onError(String message) {
                        }
                    }));
        }
    }

    // Shows the cached base data for the given filter type; returns false when nothing is cached yet.
    private boolean applyBaseData(SearchListPresenter.FilterType type) {
        // Returns true whenever data is cached, even for a type the switch does not handle, which
        // then shows nothing.
        if (baseData != null) {
            switch (type) {
                case NianJi:
                    getView().showGrades(baseData.grade);
                    break;
                case KeCheng:
                    // KeCheng passes null to showItems rather than anything from baseData.
                    getView().showItems(null);
                    break;
                case ShouModel:
                    getView().showTags(baseData.oto_teaching_mode);
                    break;
            }
            return true;
        }
        return false;
    }

    public void loadCategories() {
        getView().showLoading();
        addSubscription(CityRequests.getCategories()
                .subscribe(new SubscriberAdapter<CategoryResponse>() {

                    @Override
                    public void onError(String message) {
                        // On error the view still gets a call with a null list; the raw List cast
                        // selects which showCategories signature receives it.
                        getView().showCategories((List) null);
                    }

                    @Override
                    public void onNext(CategoryResponse response) {
                        getView().showCategories(response.result.category);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showCategories((List) null);
                    }
                }));
    }

    /**
     * Requests banners for the "oto_list" category; success passes the data to showBanners, and
     * failures leave the view unchanged.
     */
    public void loadBanners() {

        addSubscription(ApiClient.request(new ListBannerImgParams.Builder()
                .category("oto_list")
                .build())
                .subscribe(new SubscriberAdapter<ListBannerResponse>() {
                    @Override
                    public void onNext(ListBannerResponse response) {
                        getView().showBanners(response.result.data);
                    }

                    // Failures are deliberately ignored here.
                    @Override
                    public void onFail(String code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                }));
    }

}
