/*
 * Loads a course plan for one student and course and hands it to a CoursePlanView. load stores
 * both ids and must run first, because refresh and loadMore reuse them. Every path ends in
 * fetchPlans, which sends one request and reports back through the subscriber callbacks. Those
 * callbacks share two fields with the rest of the class: lastCount holds the size of the last
 * result and drives loadMore, and refreshing marks a request started by load or refresh until
 * advancePage clears it on completion.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.LookCoursePlanParams;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.ui.homepage.view.CoursePlanView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class LookCoursePlanPresenter extends ViewPresenter<CoursePlanView> {
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    private final String type = "2";
    /**
     * Size of the last result, reset to 0 before each request, so it stays 0 if no result is
     * delivered.
     */
    private int lastCount = 0;
    String studentId;
    String courseId;

    public void load(String studentId, String courseId) {
        getView().showLoading();
        this.studentId = studentId;
        this.courseId = courseId;
        refreshing = true;
        fetchPlans(studentId);
    }

    public void refresh() {
        refreshing = true;
        fetchPlans(studentId);
    }

    public void loadMore() {
        // A short last result means nothing more is fetched; e.g. 6 items against a page size of
        // 10 calls showNothing with no request.
        if (lastCount < pageSize) {
            getView().hideLoading();
            getView().showNothing();
        } else {
            fetchPlans(studentId);
        }
    }


    private void fetchPlans(String studentId) {
        LookCoursePlanParams.Builder builder = new LookCoursePlanParams.Builder();
        // The request carries the passed studentId and the stored courseId, and the page: 1 for
        // load and refresh, the next one for loadMore.
        builder.setData(studentId, courseId);
        builder.pageInfo(refreshing ? 1 : page, pageSize);
        lastCount = 0;
        addSubscription(ApiClient.request(builder.build()).subscribe(new SubscriberAdapter<LookCoursePlanResponse>() {

            @Override
            public void onNext(LookCoursePlanResponse response) {
                // An empty result list shows the empty state instead of the plan.
                if (response.getResult().size() == 0) {
                    getView().showEmptyPage();
                } else {
                    getView().showCoursePlan(response, refreshing);
                }
                lastCount = response.getResult().size();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is hidden as soon as the request starts, not when data
                // arrives.
                getView().hideLoading();
            }

            @Override
            public void onError(String message) {
                if (refreshing) {
                    getView().stopRefresh();
                }
                getView().showLoadFailed();
            }

            @Override
            public void onFail(String code, String message) {
                super.onFail(code, message);
                if (refreshing) {
                    getView().stopRefresh();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Paging state changes only here, from the count that onNext stored.
                advancePage(lastCount);
            }
        }));
    }

    // Moves on to the next page only when the last request returned items.
    private void advancePage(int lastCount) {
        if (lastCount != 0) {
            if (refreshing) {
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }
}
