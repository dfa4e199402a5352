/*
 * Pages through a campus's teachers for a TeacherPageView. refresh and loadMore both go through
 * requestTeachers, which asks for the current page with a fixed size of 10, records how many
 * teachers arrived, and adds one to page after a non-empty response. The request callbacks drive
 * the view's onLoadStart, onLoadEnd, onRefreshStart and onRefreshEnd hooks. Page 1 gets extra
 * handling for an empty result and for finishing.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.ui.homepage.view.TeacherPageView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class TeachersPresenter extends ViewPresenter<TeacherPageView> {
    /**
     * The page the next request asks for. Only updatePage and refresh change it.
     */
    private int page = 1;
    private final int pageSize = 10;
    private int itemCount = 0;

    /**
     * When the last response held fewer than 10 teachers, no request is made and the view gets
     * onLoadStart and onRefreshEnd. For example, 6 teachers stops here, while 10 requests the
     * current page.
     */
    public void loadMore(String campusId) {
        if (itemCount < pageSize) {
            getView().onLoadStart();
            getView().onRefreshEnd();
        } else {
            requestTeachers(campusId, false);
        }
    }

    private void requestTeachers(String campusId, boolean refresh) {
        // Only refresh shows the loading indicator.
        if (refresh) {
            getView().showLoading();
        }
        // Reset so that a request without onNext counts as empty, which leaves page unchanged.
        itemCount = 0;
        addSubscription(ApiClient.request(new TeachersParams.Builder()
                .campusId(campusId)
                .pageInfo(page, pageSize)
                .build())
                .subscribe(new SubscriberAdapter<TeachersResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().onLoadStart();
                    }

                    @Override
                    public void onError(String message) {
                        if (page == 1) {
                            getView().onRefreshStart();
                        }
                    }

                    @Override
                    public void onNext(TeachersResponse teachersResponse) {
                        itemCount = teachersResponse.result.data.size();
                        // An empty first page goes to onLoadEnd instead of showTeachers. Empty
                        // later pages still go to showTeachers.
                        if (page == 1 && itemCount == 0) {
                            getView().onLoadEnd();
                        } else {
                            getView().showTeachers(teachersResponse.result.data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (page == 1) {
                            getView().onRefreshStart();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // While page is 1, completion, failure and error all call onRefreshStart.
                        if (page == 1) {
                            getView().onRefreshStart();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Does not call super.onFinish, unlike the other callbacks here.
                        updatePage(itemCount);
                    }
                })
        );
    }

    public void refresh(String campusId) {
        page = 1;
        requestTeachers(campusId, true);
    }

    /**
     * Every non-empty response adds one. Unlike the campus presenters, there is no jump back to 2
     * after a refresh.
     */
    private void updatePage(int count) {
        if (count != 0) {
            page++;
        }
    }
}
