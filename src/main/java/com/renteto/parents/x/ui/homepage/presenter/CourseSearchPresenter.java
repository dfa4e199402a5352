/*
 * Pages through course search results ten at a time, for a SearchFilter plus an optional
 * CourseFilter. reload and updateFilter replace the filters and fetch page 1, refresh fetches page
 * 1 again, and loadMore fetches the next page. All of them go through requestCourses, which builds
 * the request from the current fields. The page and itemCount fields, set from each reply, decide
 * which page loadMore asks for and whether it asks at all.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.SearchGoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.ui.homepage.view.GoodsListPageView;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** Course search results, ten a page, for the filter (and the extra course filter) last given. */
public class CourseSearchPresenter extends ViewPresenter<GoodsListPageView> {
    private static final int PAGE_SIZE = 10;
    /**
     * The next page to request, set only after a non-empty reply.
     */
    private int page = 1;
    /**
     * Size of the last reply. A page shorter than PAGE_SIZE means the end.
     */
    private int itemCount;
    private SearchFilter filter = new SearchFilter.SearchFilterBuilder().build();
    private CourseFilterPopupWindow.CourseFilter courseFilter;

    public void reload(SearchFilter filter) {
        // A null filter falls back to a fresh course search.
        this.filter = filter == null ? new SearchFilter.SearchFilterBuilder().build() : filter;
        getView().showLoading();
        requestCourses(1);
    }

    /** Takes the filters and loads page 1 when they differ from the last; true when they did. */
    public boolean updateFilter(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // filter must not be null. The SearchFilter is compared by value but the CourseFilter only
        // by reference, so a new CourseFilter object with the same choice still counts as a change
        // and reloads.
        if (filter.equals(this.filter) && courseFilter == this.courseFilter) {
            return false;
        }
        this.courseFilter = courseFilter;
        reload(filter);
        return true;
    }

    public void refresh() {
        // Unlike reload, no loading view is shown; onFinish still stops refreshing.
        requestCourses(1);
    }

    public void loadMore() {
        // After a reply of 7 items, no request is made, while after a full page of 10 the stored
        // next page is fetched. Before any reply itemCount is 0, so loadMore reports no more.
        if (itemCount < PAGE_SIZE) {
            getView().stopRefreshing();
            getView().showNoMoreCourses();
        } else {
            requestCourses(page);
        }
    }

    private void requestCourses(final int pageNumber) {
        // City is the saved one, or the default city code when none is saved. The course type
        // comes from the CourseFilter, not from the SearchFilter.
        addSubscription(ApiClient.request(new SearchGoodsParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .location(CampusManager.getLongitude(), CampusManager.getLatitude())
                .name(filter.getKeyword())
                .category(filter.getCategory())
                .districtId(filter.getDistrictId())
                .nearby(filter.getNearby())
                .campusId(filter.getCampusId())
                .sort(filter.getSort())
                .type(courseFilter == null ? null : courseFilter.type)
                .classDate(filter.getClassDate())
                .pageInfo(pageNumber, PAGE_SIZE)
                .build())
                .subscribe(new SubscriberAdapter<GoodsResponse>() {
                    @Override
                    public void onSuccess(GoodsResponse response) {
                        getView().showTotal(response.result.total);
                        itemCount = response.result.data.size();
                        // Only an empty first page is the empty state. An empty later page still
                        // goes to showGoods and leaves itemCount at 0, which ends loadMore.
                        if (pageNumber == 1 && itemCount == 0) {
                            getView().showEmpty();
                        } else {
                            // true tells the view to replace its list, and later pages are
                            // appended. For example, a page 2 reply of 10 items sets page to 3.
                            getView().showGoods(response.result.data, pageNumber == 1);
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

                    @Override
                    public void onFinish() {
                        // Clears both the loading view and the refresh indicator, whichever call
                        // started the request.
                        getView().hideLoading();
                        getView().stopRefreshing();
                    }
                }));
    }
}
