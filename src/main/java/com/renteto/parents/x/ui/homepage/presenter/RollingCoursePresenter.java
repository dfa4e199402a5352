/*
 * Loads a paged list of rolling courses for a search filter and sends rows, the empty state,
 * errors and no-more signals to a SearchResultView. search and refresh restart at page 1 with
 * refreshing set, while loadMore requests pageIndex with the stored currentFilter. Every course
 * request resets loadedCount, records the size of a successful page, and on finish hands it to
 * updatePageIndex. updatePageIndex advances the page only when rows arrived and then clears
 * refreshing. Separate methods fetch campuses, categories and regions for the filter UI, each
 * reporting straight to the view.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.RollingCourseParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.SearchResultView;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class RollingCoursePresenter extends ViewPresenter<SearchResultView> {
    /**
     * Page the next loadMore will request; becomes 2 after a refresh that returned rows and grows
     * by one after each non-empty later page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True from search or refresh until updatePageIndex runs, so callbacks can tell a restart from
     * a page append.
     */
    private boolean refreshing = false;
    private SearchFilter currentFilter = new SearchFilter.SearchFilterBuilder().build();
    /**
     * Row count of the last successful page; 0 until one succeeds, which makes an early loadMore
     * report no more.
     */
    private int loadedCount = 0;

    public void search(SearchFilter filter) {
        getView().showLoading();
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().build();
        }
        try {
            // If copying fails the trace is printed, currentFilter stays as before and the search
            // still runs with the given filter.
            currentFilter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        loadCourses(filter, 1);
    }

    private void loadCourses(SearchFilter filter, final int page) {
        // With no category selected the request gets a null category; otherwise the category's
        // level is sent.
        String categoryId = filter.getCategory() == null ? null : filter.getCategory().getLevel();
        final RollingCourseParams.Builder builder = new RollingCourseParams.Builder();
        final RollingCourseParams params = builder.cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .courseName(filter.getKeyword())
                .nearby(filter.isNearby())
                .lngLat(CampusManager.getLongitude(), CampusManager.getLatitude())
                .category(categoryId)
                .campusId(filter.getCampusId())
                .pageInfo(page, pageSize)
                .buildWithDefaultMerchantId();
        // Cleared before each request so a failed load leaves 0 and onFinish does not advance the
        // page.
        loadedCount = 0;
        addSubscription(ApiClient.request(params).subscribe(new SubscriberAdapter<RollingCourseListResponse>() {
            @Override
            public void onRequestComplete() {
                getView().hideLoading();
                getView().hideLoading();
            }

            @Override
            public void onError(String message) {
                if (refreshing) getView().stopLoading();
                getView().showErrorPage();
            }

            @Override
            public void onSuccess(RollingCourseListResponse response) {
                // Only an empty first page counts as empty: total 0 on page 3 still goes to
                // showRollingCourses with the rows.
                if (response.result.total == 0 && page == 1) {
                    getView().showEmptyPage();
                } else {
                    getView().showRollingCourses(response.result.data, refreshing);
                }
                loadedCount = response.result.data.size();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (refreshing) getView().stopLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Page bookkeeping happens here, using the count left by onSuccess or the 0 set
                // before the request.
                updatePageIndex(loadedCount);
            }
        }));
    }

    public void onFilterChanged(SearchFilter filter) {
        // Only a non-null filter unequal to currentFilter is taken; a failed copy nulls
        // currentFilter, so any next non-null filter counts as changed.
        if (filter != null && !filter.equals(currentFilter)) {
            try {
                currentFilter = filter.copy();
            } catch (CloneNotSupportedException e) {
                currentFilter = null;
            }
            notifyFilterChanged(filter);
        }
    }

    private void notifyFilterChanged(SearchFilter filter) {
        LogUtils.logger.log("RollingCoursePresenter", "OneToOne -> %s", filter.toString());
        getView().showFilter(filter);
    }

    public void loadMore() {
        // A page shorter than pageSize means the list is exhausted: with 7 rows last time the view
        // gets showNoMoreData instead of a request.
        if (loadedCount < pageSize) {
            getView().hideLoading();
            getView().showNoMoreData();
        } else {
            loadCourses(currentFilter, pageIndex);
        }
    }

    public void refresh() {
        getView().showLoading();
        refreshing = true;
        loadCourses(currentFilter, 1);
    }

    public void loadCampuses(String districtId, String type) {
        getView().showLoading();
        // Errors and failures are overridden to do nothing, so the view gets no region list then.
        addSubscription(ApiClient.request(new CampusListEasyParams.Builder()
                .cityId(CampusManager.getCityId("100"))
                .districtId(districtId)
                .type(type)
                .build()).subscribe(new SubscriberAdapter<SearchRegionResponse>() {
            @Override
            public void onSuccess(SearchRegionResponse response) {
                getView().showRegion(response.result);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideLoading();
            }
        }));
    }

    public void loadCategories() {
        getView().showLoading();
        addSubscription(CityRequests.getCategories().subscribe(new SubscriberAdapter<CategoryResponse>() {
            @Override
            public void onError(String message) {
                // On error or failure the view receives null categories and must handle that.
                getView().showCategories(null);
            }

            @Override
            public void onSuccess(CategoryResponse response) {
                getView().showCategories(response.result.category);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().showCategories(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideLoading();
            }
        }));
    }

    public void loadRegions(SearchFilter filter) {
        getView().showLoading();
        addSubscription(ApiClient.request(new SearchRegionParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .type(mapType(filter.getType()))
                .build()).subscribe(new SubscriberAdapter<SearchRegionResponse>() {
            @Override
            public void onSuccess(SearchRegionResponse response) {
                getView().showRegionFilter(response.result);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().showRegionFilter(null);
            }

            @Override
            public void onError(String message) {
                getView().showRegionFilter(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideLoading();
            }
        }));
    }

    /**
     * Maps a filter type to the request's type code: 0 to "2", 2 to "1", 3 to "4", 4 to "5", and
     * anything else, such as 1, to "3".
     */
    private String mapType(int type) {
        String ret;
        switch (type) {
            case 0:
                ret = "2";
                break;
            case 2:
                ret = "1";
                break;
            case 3:
                ret = "4";
                break;
            case 4:
                ret = "5";
                break;
            default:
                ret = "3";
                break;
        }
        return ret;
    }

    private void updatePageIndex(int count) {
        //本次加载到数据时才推进页码
        if (count != 0) {
            // After a refresh the loaded page was 1, so the next is set to 2 directly; a later
            // page of 10 rows then moves it to 3.
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }
}
