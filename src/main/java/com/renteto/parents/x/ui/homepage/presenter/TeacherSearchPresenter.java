/*
 * Keeps the last applied SearchFilter for a GoodsTeacherFilterView and routes a changed filter to
 * the view: type 0 goes to showFilter, and every other type goes to showSelectedFilter.
 * Separately, loadTeachers requests the teacher list for a campus, district and category, and
 * passes the whole response to the view. The stored filter and the teacher request do not affect
 * each other.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.GoodsTeacherFilterView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class TeacherSearchPresenter extends ViewPresenter<GoodsTeacherFilterView> {

    /**
     * Null until the first applyFilter. Each new filter is compared to it with equals before being
     * stored.
     */
    private SearchFilter filter;

    public TeacherSearchPresenter() {
    }

    public void applyFilter(SearchFilter filter) {
        if (null != filter && !filter.equals(this.filter)) {
            try {
                this.filter = filter.copy();
            } catch (CloneNotSupportedException e) {
                this.filter = null;
            }
            // Chooses the view method from the passed filter, not from the stored copy.
            switch (filter.getType()) {
                //课程
                case 0:
                    showCourses(filter);
                    break;
                //老师
                default:
                    showTeachers(filter);
            }

        }
    }

    /**
     * Shows loading; a response goes to showTeacherList, and a failure or error hides the loading
     * and shows its message.
     */
    public void loadTeachers(String campusId, String districtId, String categoryId) {
        getView().showLoading();
        addSubscription(ApiClient.request(new GoodsTeacherListParams.Builder()
                .categoryId(categoryId)
                .districtId(districtId)
                .campusId(campusId)
                .cityId(CampusManager.getCityId("100"))
                .build())
                .subscribe(new SubscriberAdapter<GoodsTeacherListResponse>() {
                    @Override
                    public void onNext(GoodsTeacherListResponse response) {
                        getView().showTeacherList(response);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().hideLoading();
                        getView().showError(message);
                    }

                    @Override
                    public void onError(String message) {
                        getView().hideLoading();
                        getView().showError(message);
                    }
                })
        );
    }

    private void showCourses(SearchFilter filter) {
        // Both helpers log the filter before forwarding it to the view.
        LogUtils.logger.log("CampusSearchPresenter", "Courses -> %s", filter.toString());
        getView().showFilter(filter);
    }

    private void showTeachers(SearchFilter filter) {
        LogUtils.logger.log("CampusSearchPresenter", "Teacher -> %s", filter.toString());
        getView().showSelectedFilter(filter);
    }


}
