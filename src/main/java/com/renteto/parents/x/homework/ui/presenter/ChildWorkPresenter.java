/*
 * Fetches one homework list page by page, ten rows at a time, for a ChildWorkView. Each request
 * uses the view's work type as the status and its filter as the student id. loadWorks and
 * refreshWorks both start again at page 1. loadMoreWorks asks for the page recorded by the last
 * successful load, so it depends on an earlier success having set more and nextPage. A
 * HomeworkValueHolder posted on RxBus makes the view reload.
 */
package com.renteto.parents.x.homework.ui.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.homework.model.HomeworkValueHolder;
import com.renteto.parents.x.homework.ui.view.ChildWorkView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

import rx.functions.Action1;

/** Pages one homework list (the view's work type and child filter); a homework handed in reloads it. */
public class ChildWorkPresenter extends ViewPresenter<ChildWorkView> {
    private static final int PAGE_SIZE = 10;
    private int nextPage = 1;
    /**
     * This is false until a page has arrived, so a loadMoreWorks call before any success only
     * reports that there is no more work.
     */
    private boolean more;

    @Override
    protected void subscribeEvents() {
        // Any HomeworkValueHolder event triggers the reload, and the event's content is not read.
        addSubscription(RxBus.toObservable(HomeworkValueHolder.class).subscribe(new Action1<HomeworkValueHolder>() {
            @Override
            public void call(HomeworkValueHolder handedIn) {
                getView().reloadWorks();
            }
        }));
    }

    public void loadWorks() {
        load(1);
    }

    public void refreshWorks() {
        load(1);
    }

    public void loadMoreWorks() {
        if (more) {
            load(nextPage);
        } else {
            getView().stopRefreshing();
            getView().showNoMoreWork();
        }
    }

    private void load(final int page) {
        addSubscription(ApiClient.request(new IXiaoNewWorkParams.Builder().status(getView().getWorkType())
                .studentId(getView().getFilter()).pageInfo(page, PAGE_SIZE).build())
                .subscribe(new SubscriberAdapter<ChildWorkResponse>() {
                    @Override
                    public void onSuccess(ChildWorkResponse response) {
                        List<ChildWorkResponse.ResultBean.HomeWork> works = response.result.data;
                        // An empty first page shows the empty state. An empty later page still
                        // goes to showWorks, which adds nothing.
                        if (page == 1 && works.isEmpty()) {
                            getView().showEmptyPage();
                        } else {
                            getView().showWorks(works, page == 1);
                        }
                        // A full page means more may follow. For example, 10 rows sets more and 7
                        // rows clears it. A final page of exactly 10 rows leads to one more
                        // request, which comes back empty.
                        more = works.size() == PAGE_SIZE;
                        // This is set after every success, refreshes included, so after page 1 the
                        // next loadMoreWorks asks for page 2.
                        nextPage = page + 1;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The code is dropped, and both failure paths share one handling.
                        onFailure(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed first page replaces the list with the error state. A failed
                        // later page keeps what is shown and only reports the message. more and
                        // nextPage stay unchanged, so a retry asks for the same page.
                        if (page == 1) {
                            getView().showLoadError();
                        } else {
                            getView().showError(message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, and ends both the loading indicator
                        // and any pull-to-refresh.
                        getView().hideLoading();
                        getView().stopRefreshing();
                    }
                }));
    }
}
