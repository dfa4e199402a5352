/*
 * Loads the signed-in parent's finished live courses ten at a time. loadData, refresh and loadMore
 * all call fetch, which brackets each request with onLoadStart and onLoadEnd. The page and hasMore
 * fields, set from replies, decide what loadMore does next.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.FinishLiveStreamParams;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.ui.homepage.view.LiveFinishView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** Pages through the children's finished live courses, ten at a time. */
public class FinishLiveStreamPresenter extends ViewPresenter<LiveFinishView> {
    private static final int PAGE_SIZE = 10;
    /**
     * The last page shown, unlike the search presenter's next-page counter, so loadMore asks for
     * page + 1.
     */
    private int page = 1;
    /**
     * Starts false, so a loadMore before any reply reports no more data.
     */
    private boolean hasMore;

    public void loadData() {
        getView().showLoading();
        fetch(1);
    }

    public void refresh() {
        fetch(1);
    }

    public void loadMore() {
        if (hasMore) {
            fetch(page + 1);
        } else {
            getView().onLoadEnd();
            getView().showNoMoreData();
        }
    }

    private void fetch(final int wanted) {
        getView().onLoadStart();
        addSubscription(ApiClient.request(new FinishLiveStreamParams.Builder().userId(UserSession.getParentId())
                .pageInfo(wanted, PAGE_SIZE).build()).subscribe(new SubscriberAdapter<FinishLiveStreamResponse>() {
            @Override
            public void onSuccess(FinishLiveStreamResponse response) {
                // A full page of 10 may have more behind it. If the last page holds exactly 10,
                // one more request returns an empty page, which the view receives as an append,
                // and this becomes false.
                hasMore = response.getResult().getData().size() == PAGE_SIZE;
                if (wanted == 1 && response.getResult().getData().isEmpty()) {
                    getView().showEmpty();
                } else {
                    // Only a successful page advances page, so the next loadMore asks for a failed
                    // page again.
                    page = wanted;
                    // wanted > 1 tells the view to append rather than replace.
                    getView().showFinishedLive(response, wanted > 1);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                failed(wanted, message);
            }

            @Override
            public void onError(String message) {
                failed(wanted, message);
            }

            @Override
            public void onFinish() {
                getView().hideLoading();
                getView().onLoadEnd();
            }
        }));
    }

    /** A first page that fails shows the error page; a later one only says so. */
    private void failed(int wanted, String message) {
        if (wanted == 1) {
            getView().showError();
        }
        getView().showError(message);
    }
}
