/*
 * Drives the teacher library screen. One call shows the loading state, fetches the banner and
 * requests the first page of teachers, and refresh and loadMore fetch later pages. Teacher
 * requests are built by TeacherSearchListPresenter.params from the current filter and extra
 * options and use its page size, so both screens page the same way. The page and itemCount fields
 * are written by requestTeachers on success and read by loadMore to decide whether another page
 * exists. Categories, districts and campuses for the filter popups are each loaded by a separate
 * call from the view.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.ui.homepage.view.TeachersView;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** The teacher library: the banner, the filters' data and the teachers, ten a page. */
public class TeacherLibraryPresenter extends ViewPresenter<TeachersView> {
    /**
     * Number of the page loadMore asks for next; set to the received page plus one after each
     * success that is not an empty first page.
     */
    private int page = 1;
    /**
     * Size of the last page received, and 0 while a request is in flight, so loadMore then reports
     * no more teachers instead of starting another request.
     */
    private int itemCount;
    private SearchFilter filter = new SearchFilter.SearchFilterBuilder().teacher();
    /**
     * Null until applyFilterOptions takes a value; params treats null as no sex filter and
     * excellent false.
     */
    private TeacherFilterPopupWindow.FilterOptions options;

    public void loadTeachers(SearchFilter filter) {
        this.filter = filter;
        getView().showLoading();
        loadBanners();
        requestTeachers(1);
    }

    /** Takes the options and reloads when they changed; true when they did. */
    public boolean applyFilterOptions(SearchFilter filter, TeacherFilterPopupWindow.FilterOptions options) {
        // FilterOptions.equals compares by value and is false against null, so the first call
        // always reloads. Only the options are compared: when they match, the given filter is not
        // taken either.
        if (options.equals(this.options)) {
            return false;
        }
        this.options = options;
        loadTeachers(filter);
        return true;
    }

    public void refresh() {
        requestTeachers(1);
    }

    public void loadMore() {
        // Example: a last page of 10 teachers leaves itemCount at 10, so the next page is
        // requested; a page of 7 means the list is complete and the view just stops refreshing.
        if (itemCount < TeacherSearchListPresenter.PAGE_SIZE) {
            getView().stopRefreshing();
            getView().showNoMoreTeachers();
        } else {
            requestTeachers(page);
        }
    }

    private void requestTeachers(final int pageNumber) {
        itemCount = 0;
        addSubscription(ApiClient.request(TeacherSearchListPresenter.params(filter, options, pageNumber))
                .subscribe(new SubscriberAdapter<TeachersResponse>() {
                    @Override
                    public void onSuccess(TeachersResponse response) {
                        getView().showCount(response.result.total);
                        itemCount = response.result.data.size();
                        // An empty first page shows the empty state; an empty later page still
                        // goes to showTeachers and advances page.
                        if (pageNumber == 1 && itemCount == 0) {
                            getView().showEmpty();
                        } else {
                            // The second argument is true only for page 1, where the list is
                            // replaced instead of appended.
                            getView().showTeachers(response.result.data, pageNumber == 1);
                            page = pageNumber + 1;
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showError();
                    }

                    @Override
                    public void onError(String message) {
                        getView().showError();
                    }

                    // The loading and refresh indicators are cleared here, once the request ends,
                    // and not in each outcome handler.
                    @Override
                    public void onFinish() {
                        getView().hideLoading();
                        getView().stopRefreshing();
                    }
                }));
    }

    private void loadBanners() {
        // Banners are requested under the "teacher_list" category; only the success case is
        // handled here.
        addSubscription(ApiClient.request(new ListBannerImgParams.Builder().category("teacher_list").build())
                .subscribe(new SubscriberAdapter<ListBannerResponse>() {
                    @Override
                    public void onSuccess(ListBannerResponse response) {
                        getView().showBanners(response.result.data);
                    }
                }));
    }

    /** Null categories when they can't be had, so the next tap asks again. */
    public void loadCategories() {
        addSubscription(CityRequests.getCategories().subscribe(new SubscriberAdapter<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse response) {
                getView().showCategories(response.result.category);
            }

            @Override
            public void onFailure(String code, String message) {
                getView().showCategories(null);
            }

            @Override
            public void onError(String message) {
                getView().showCategories(null);
            }
        }));
    }

    /** The city's districts and distance options. */
    public void loadRegions(SearchFilter filter) {
        // The city id comes from CampusManager for the default city type, and the result goes to
        // showRegionFilter.
        addSubscription(ApiClient.request(new SearchRegionParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .type("3")
                .build())
                .subscribe(new SubscriberAdapter<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().showRegionFilter(response.result);
                    }
                }));
    }

    /** The campuses of a district (type: the goods kind they sell, "1" courses, "2" one-to-one). */
    public void loadCampuses(String campusId, String cityId, String districtId, String campusName, String type) {
        // Campuses are fetched by city, district and goods type, and the result goes to
        // showRegion, not showRegionFilter.
        addSubscription(ApiClient.request(new CampusListEasyParams.Builder()
                .cityId(cityId)
                .districtId(districtId)
                .type(type)
                .build())
                .subscribe(new SubscriberAdapter<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().showRegion(response.result);
                    }
                }));
    }
}
