/*
 * Runs teacher searches, ten results a page, for the filter and extra options last taken. search
 * and applyFilter start at page 1, refresh repeats page 1, and loadMore asks for the next page
 * only when the last page came back full. The static params builder and PAGE_SIZE are shared with
 * TeacherLibraryPresenter, which pages the same way.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.SearchTeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.ui.homepage.view.TeacherListView;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** Teacher search results, ten a page, for the filter and extra options last given. */
public class TeacherSearchListPresenter extends ViewPresenter<TeacherListView> {
    /**
     * Results per page and also the threshold loadMore uses: a page shorter than this means there
     * are no more results.
     */
    static final int PAGE_SIZE = 10;
    private int page = 1;
    private int itemCount;
    private SearchFilter filter = new SearchFilter.SearchFilterBuilder().teacher();
    private TeacherFilterPopupWindow.FilterOptions options;

    /** The teacher search request for a filter, extra options and page. */
    static SearchTeachersParams params(SearchFilter filter, TeacherFilterPopupWindow.FilterOptions options, int page) {
        // Every request carries the default city id and the location from CampusManager, then the
        // filter's keyword, category, district, nearby and campus values. Null options give sex
        // null and excellent false, so a search made before any options are chosen is not filtered
        // on those.
        return new SearchTeachersParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .location(CampusManager.getLongitude(), CampusManager.getLatitude())
                .name(filter.getKeyword())
                .category(filter.getCategory())
                .districtId(filter.getDistrictId())
                .nearby(filter.getNearby())
                .campusId(filter.getCampusId())
                .sex(options == null ? null : options.sex)
                .excellent(options != null && options.excellent)
                .pageInfo(page, PAGE_SIZE)
                .build();
    }

    public void search(SearchFilter filter) {
        this.filter = filter;
        getView().showLoading();
        requestTeachers(1);
    }

    /** Takes the options and reloads when they or the filter changed; true when they did. */
    public boolean applyFilter(SearchFilter filter, TeacherFilterPopupWindow.FilterOptions options) {
        // Reloads unless both the filter and the options equal the current ones. Against null
        // current options FilterOptions.equals is false, so the first call always searches.
        if (filter.equals(this.filter) && options.equals(this.options)) {
            return false;
        }
        this.options = options;
        search(filter);
        return true;
    }

    public void refresh() {
        requestTeachers(1);
    }

    public void loadMore() {
        if (itemCount < PAGE_SIZE) {
            getView().finishLoading();
            getView().showNoMore();
        } else {
            requestTeachers(page);
        }
    }

    private void requestTeachers(final int pageNumber) {
        // Zero while the request runs, so a loadMore call made meanwhile shows no more results
        // instead of starting a second request.
        itemCount = 0;
        addSubscription(ApiClient.request(params(filter, options, pageNumber)).subscribe(new SubscriberAdapter<TeachersResponse>() {
            @Override
            public void onSuccess(TeachersResponse response) {
                getView().showTotal(response.result.total);
                itemCount = response.result.data.size();
                if (pageNumber == 1 && itemCount == 0) {
                    getView().showEmptyView();
                } else {
                    getView().showTeachers(response.result.data, pageNumber == 1);
                    // Advanced only after a success that is not an empty first page, so a failed
                    // loadMore asks for the same page again next time.
                    page = pageNumber + 1;
                }
            }

            @Override
            public void onFailure(String code, String message) {
                getView().showErrorView();
            }

            @Override
            public void onError(String message) {
                getView().showErrorView();
            }

            @Override
            public void onFinish() {
                getView().hideLoading();
                getView().finishLoading();
            }
        }));
    }
}
