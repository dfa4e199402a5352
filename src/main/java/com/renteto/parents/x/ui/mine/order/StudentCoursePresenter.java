/*
 * Pages through a student's courses for one course status, ten at a time, using the same scheme as
 * the audition list. lastPageSize from the last success decides whether loadMore requests
 * pageIndex, and onTerminate advances pageIndex and clears refreshing. onCreate also subscribes to
 * NamedValue events on RxBus, once to update the shown name and once to refresh the list.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.NamedValue;
import com.renteto.parents.x.ui.mine.view.StudentCourseView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class StudentCoursePresenter extends ViewPresenter<StudentCourseView> {
    public StudentCoursePresenter() {
    }

    private int pageIndex = 1;
    private final int pageSize = 10;//每页数据
    private boolean refreshing = false;
    private int lastPageSize = 0;


    public void refresh(String studentId,String courseStatus) {
        refreshing = true;
        requestCourses(studentId,courseStatus, 1);
    }

    public void loadMore(String studentId,String courseStatus) {
        // With fewer than 10 rows on the last page, or no successful request yet, this shows
        // no-more-data instead of sending a request.
        if (lastPageSize < pageSize) {
            getView().stopLoadMore();
            getView().showNoMoreData();
        } else {
            requestCourses(studentId,courseStatus, pageIndex);
        }
    }

    private void requestCourses(String studentId,String courseStatus, int page) {
        // Cleared before each request, so onTerminate advances the page only when onSuccess stored
        // a nonzero row count.
        lastPageSize = 0;
        addSubscription(ApiClient.getStudentCourses(new StudentCourseParams.Builder().parentId(UserSession.getParentId()).studentId(studentId)
                .courseStatus(courseStatus)
                .pageInfo(page, pageSize)
                .buildWithDefaultMerchantId()).subscribe(new SubscriberAdapter<StudentCourseResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
                getView().stopLoadMore();
            }


            @Override
            public void onErrorMessage(String msg) {
                if (refreshing) getView().onRefreshFailed();
                getView().showError(msg);
            }

            @Override
            public void onSuccess(StudentCourseResponse response) {
                //无数据
                if ("0".equals(response.result.total)) {
                    getView().showEmpty();
                } else {
                    getView().showCourses(response.result.data, refreshing);
                }
                lastPageSize = response.result.data.size();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (refreshing) getView().onRefreshFailed();
            }

            @Override
            public void onTerminate() {
                super.onTerminate();
                advancePage(lastPageSize);
            }

            @Override
            public void onCancel() {
                getView().stopLoadMore();
            }
        }));
    }

    /**
     * A refresh with rows makes the next page 2, and each later non-empty page adds one: after
     * pages 1, 2 and 3, pageIndex is 4. An empty result leaves it as it is.
     */
    private void advancePage(int lastCount) {
        if (lastCount == 0) {
        } else if (refreshing) {
            pageIndex = 2;
        } else {
            pageIndex += 1;
        }
        refreshing = false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        addSubscription(RxBus.toObservable(NamedValue.class).subscribe(new Action1<NamedValue>() {
            @Override
            public void call(NamedValue bean) {
                if (isViewAttached()) {
                    getView().updateName(bean.name);
                }
            }
        }));

        // Each NamedValue event reaches both subscriptions, so one event both updates the name and
        // calls refreshList.
        addSubscription(RxBus.toObservable(NamedValue.class).subscribe(new Action1<NamedValue>() {
            @Override
            public void call(NamedValue bean) {
                getView().refreshList();

            }
        }));
    }
}
