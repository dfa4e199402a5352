/*
 * Drives a searchable, paged campus list. It keeps the current SearchFilter and builds search
 * requests from that filter plus the city and location from CampusManager. It pushes campuses,
 * banners, regions and categories to CampusSearchView. reload and refresh fetch page 1 with
 * refreshing set, and loadMore fetches the stored page. The page, refreshing and itemCount fields
 * are shared between these entry points and the request callbacks: after each search, updatePage
 * advances page from the item count, and loadMore only requests again when the previous response
 * was a full page.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.CampusSearchView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

public class CampusListPresenter extends ViewPresenter<CampusSearchView> {
    /**
     * The page that loadMore requests. A non-empty refresh sets it to 2, and each later non-empty
     * page adds one.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True from reload or refresh until that search finishes. It is passed to showCampuses, and it
     * decides whether error paths hide the loading indicator.
     */
    private boolean refreshing = false;
    private SearchFilter filter = new SearchFilter.SearchFilterBuilder().build();
    /**
     * Number of items in the last search response. It is reset to 0 before every request, so a
     * request that never reaches onNext counts as empty.
     */
    private int itemCount = 0;

    /**
     * Ignores null and a filter equal to the current one. Otherwise it stores filter.copy()
     * instead of the caller's object and shows the passed filter. It starts no search.
     */
    public void applyFilter(SearchFilter filter) {
        if (null != filter && !filter.equals(this.filter)) {
            try {
                this.filter = filter.copy();
            } catch (CloneNotSupportedException e) {
                this.filter = null;
            }
            showFilter(filter);
        }
    }

    private void showFilter(SearchFilter filter) {
        LogUtils.logger.log("CampusListPresenter", "Campuses -> %s", filter.toString());
        getView().showFilter(filter);
    }

    /**
     * Makes the given filter, or a default-built one when null, the current filter. It then loads
     * banners and searches page 1 with the local filter rather than the stored copy.
     */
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
        //加载顶部轮播图
        loadBanners();
        requestCampuses(filter, 1);
    }

    /**
     * Repeats the search from page 1 with the stored filter and reloads the banners.
     */
    public void refresh() {
        refreshing = true;
        getView().showLoading();
        //加载顶部轮播图
        loadBanners();
        requestCampuses(filter, 1);
    }

    /**
     * A response with fewer than pageSize items ends the list. For example, a last page of 7 shows
     * "no more", while a full page of 10 requests the stored page number.
     */
    public void loadMore() {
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
        // Every filter field, the device location and the page window go into one request. The
        // page size is always 10.
        builder.cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .location(CampusManager.getLongitude(), CampusManager.getLatitude())
                .sort(filter.getSort())
                .category(filter.getCategory())
                .districtId(filter.getDistrictId())
                .nearby(filter.getNearby())
                .campusName(filter.getKeyword())
                .pageInfo(pageNumber, pageSize);
        // Reset before subscribing so that onFinish sees 0 when no response arrived, which leaves
        // page unchanged.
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
                        // Only reload and refresh call showLoading, so only their requests hide it
                        // again on error.
                        if (refreshing) {
                            getView().hideLoading();
                        }
                        getView().showError(message);
                    }

                    @Override
                    public void onNext(SearchCampusResponse response) {
                        // The empty state is shown only when page 1 reports a total of zero. A
                        // later page with no data still goes to showCampuses.
                        if (response.result.total == 0 && pageNumber == 1) {
                            getView().showEmptyPage();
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
                        // Runs after onNext has set itemCount, so the page advance uses the count
                        // that just arrived.
                        updatePage(itemCount);
                    }
                })
        );
    }

    /**
     * Trace: a refresh that returns 10 items sets page to 2, and a loadMore that then gets 10 more
     * sets it to 3. A count of 0 leaves page as it was, but refreshing is cleared every time.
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

    /**
     * Maps the filter type to the region type string sent in the request: 2 gives "1", 3 gives
     * "4", 0 gives "2", and any other value gives "3".
     */
    private String regionType(int type) {
        switch (type) {
            case 2:
                return "1";
            case 3:
                return "4";
            case 0:
                return "2";
            default:
                return "3";
        }
    }

    /**
     * Loads regions for the filter's type in the current city. On failure or error the view is
     * still called back, with a null result.
     */
    public void loadRegions(SearchFilter filter) {
        getView().showLoading();
        int regionType = filter.getType();
        addSubscription(ApiClient.request(new SearchRegionParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .type(regionType(regionType))
                .build()
        )
                .subscribe(new SubscriberAdapter<SearchRegionResponse>() {
                    @Override
                    public void onNext(SearchRegionResponse response) {
                        getView().showRegion(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showRegion((SearchRegionResponse.Result) null);
                    }

                    @Override
                    public void onError(String message) {
                        getView().showRegion((SearchRegionResponse.Result) null);
                    }
                })
        );
    }

    /**
     * Only a successful response reaches the view. Failures and errors are ignored, and no loading
     * state is touched.
     */
    public void loadBanners() {
        addSubscription(ApiClient.request(new ListBannerImgParams.Builder()
                .category("campus_list")
                .build())
                .subscribe(new SubscriberAdapter<ListBannerResponse>() {
                    @Override
                    public void onNext(ListBannerResponse listBannerResponse) {
                        getView().showBanners(listBannerResponse.result.data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        //DO NOTHING
                    }

                    @Override
                    public void onError(String message) {

                    }
                })
        );
    }

    /**
     * Categories come from CityRequests.getCategories rather than ApiClient. On error or
     * failure, showCategories receives null.
     */
    public void loadCategories() {
        getView().showLoading();
        addSubscription(CityRequests.getCategories()
                .subscribe(new SubscriberAdapter<CategoryResponse>() {
                    @Override
                    public void onNext(CategoryResponse response) {
                        getView().showCategories(response.result.category);
                    }

                    @Override
                    public void onError(String message) {
                        getView().showCategories((List) null);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showCategories((List) null);
                    }
                })
        );
    }
}
