/*
 * Pages through live streams of type "1" for an OnlineLiveView, ten per request. refresh shows the
 * loading indicator and reload does not; both set refreshing and request page 1. loadMore requests
 * the stored page only when the previous result held a full ten items. Each request carries the
 * session user id, the API token, the type, and the page and page size as strings. The callbacks
 * record the result size in lastCount and hand it to advancePage on completion.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.params.OnLineLiveStreamParams;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.ui.homepage.view.OnlineLiveView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class OnLineLiveStreamPresenter extends ViewPresenter<OnlineLiveView> {
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Sent as the stream type in every request.
     */
    private final String type = "1";
    private int lastCount = 0;

    public OnLineLiveStreamPresenter() {

    }

    public void refresh() {
        getView().showLoading();
        refreshing = true;
        fetchStreams(1);
    }

    public void reload() {
        refreshing = true;
        fetchStreams(1);
    }

    public void loadMore() {
        // e.g. a last page of 4 streams stops paging with hideLoading and showNoMoreData, and no
        // request.
        if (lastCount < pageSize) {
            getView().hideLoading();
            getView().showNoMoreData();
        } else {
            fetchStreams(page);
        }
    }

    private void fetchStreams(final int page) {
        OnLineLiveStreamParams.Builder builder = new OnLineLiveStreamParams.Builder();
        builder.setData(UserSession.getParentId(),
                UserSession.getToken(), type, "" + page, "" + pageSize);
        lastCount = 0;
        addSubscription(ApiClient.request(builder.build()).subscribe(new SubscriberAdapter<OnLineLiveStreamResponse>() {

            @Override
            public void onNext(OnLineLiveStreamResponse response) {
                // Only an empty first page shows the empty state; an empty later page still goes
                // to showOnlineLive.
                if (response.getResult().getData().size() == 0 && page == 1) {
                    getView().showEmptyPage();
                } else {
                    getView().showOnlineLive(response, refreshing);
                }
                lastCount = response.getResult().getData().size();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is hidden when the request starts, before any data
                // arrives.
                getView().hideLoading();
            }

            @Override
            public void onError(String message) {
                if (refreshing) {
                    getView().stopLoading();
                }
                getView().showNetworkError();
            }

            @Override
            public void onFail(String code, String message) {
                super.onFail(code, message);
                // On failure only the refresh indicator is cleared, and only if this request was a
                // refresh.
                if (refreshing) {
                    getView().stopLoading();
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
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
