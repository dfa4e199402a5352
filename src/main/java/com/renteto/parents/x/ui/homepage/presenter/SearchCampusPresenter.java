/*
 * Runs a paged campus search for a CampusListView. reload sets and copies the filter, while
 * refresh and loadMore reuse the stored copy. Each request combines the filter with the city and
 * location from CampusManager. Its callbacks update the view, record how many items arrived and
 * then advance the page. Unlike the campus list presenter, it loads no banners, and refresh shows
 * no loading indicator. The stored filter is null until reload runs, so reload has to come first.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.CampusListView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class SearchCampusPresenter extends ViewPresenter<CampusListView> {
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Null until reload stores a copy. refresh and loadMore read it directly.
     */
    private SearchFilter filter;
    private int itemCount = 0;

    public void reload(SearchFilter filter) {
        //检索重新赋值
        getView().showLoading();
        if (null == filter) {
            filter = new SearchFilter.SearchFilterBuilder().build();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        // Searches with the local filter, which is never null here, even when the copy throws.
        requestCampuses(filter, 1);
    }

    public void refresh() {
        refreshing = true;
        // Sets refreshing without calling showLoading. The flag still decides how results are
        // shown and whether errors hide the loading indicator.
        requestCampuses(filter, 1);
    }

    public void loadMore() {
        // Same end-of-list test as the campus list presenter. For example, a last response of 4
        // items is below 10, so "no more" is shown.
        if (itemCount < pageSize) {
            getView().stopRefreshing();
            getView().showNoMoreCampuses();
        } else {
            requestCampuses(filter, page);
        }
    }

    private void requestCampuses(SearchFilter filter, final int pageNumber) {
        //搜索参数
        SearchCampusParams.Builder builder = new SearchCampusParams.Builder();
        builder.cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .location(CampusManager.getLongitude(), CampusManager.getLatitude())
                .sort(filter.getSort())
                .category(filter.getCategory())
                .districtId(filter.getDistrictId())
                .nearby(filter.getNearby())
                .campusName(filter.getKeyword())
                .pageInfo(pageNumber, pageSize);
        // Reset before subscribing so that a request without onNext leaves page unchanged in
        // updatePage.
        itemCount = 0;
        addSubscription(ApiClient.request(builder.build())
                .subscribe(new SubscriberAdapter<SearchCampusResponse>() {
                    @Override
                    public void onStart() {
                        getView().hideEmpty();
                        getView().stopRefreshing();
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().hideLoading();
                        }
                        getView().showError();
                    }

                    @Override
                    public void onNext(SearchCampusResponse response) {
                        // Only a zero total on page 1 shows the empty state. Later pages go to
                        // showCampuses even when they are empty.
                        if (response.result.total == 0 && pageNumber == 1) {
                            getView().showEmpty();
                        } else {
                            getView().showCampuses(response.result.data, refreshing);
                        }
                        itemCount = response.result.data.size();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (refreshing) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        updatePage(itemCount);
                    }
                })
        );
    }

    /**
     * A non-empty refresh sets page to 2, and a non-empty load-more adds one. An empty result
     * keeps the page. refreshing is always cleared.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) {
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }
}
