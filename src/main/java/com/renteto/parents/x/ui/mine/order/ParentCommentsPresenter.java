/*
 * Pages through the parent's comments ten at a time and pushes each page to a ParentCommentsView.
 * refresh and reload restart from page 1 and loadMore asks for the next page; all three go through
 * loadComments. After each response, onAfterResponse calls updatePaging to move pageIndex forward.
 * Three fields carry state between calls: pageIndex is the next page to fetch, refreshing says
 * whether the page replaces the list or is appended, and lastCount is the size of the last page.
 * While a view is attached, any NamedValue posted on RxBus tells it the comments changed.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.NamedValue;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;

import rx.functions.Action1;

public class ParentCommentsPresenter extends ViewPresenter<ParentCommentsView> {

    /**
     * Used both as the page size sent to the server and as the threshold in loadMore for deciding
     * that the last page was short.
     */
    private final int pageSize = 10;
    private int pageIndex = 1;

    private boolean refreshing = false;
    /**
     * Starts at 0, so a loadMore before any load finishes reports no more data.
     */
    private int lastCount = 0;

    @Override
    protected void onViewAttached() {
        addSubscription(RxBus.toObservable(NamedValue.class).subscribe(new Action1<NamedValue>() {
            @Override
            public void call(NamedValue namedValue) {
                getView().onCommentsChanged();
            }
        }));
    }

    /**
     * Differs from reload only in showing the loading indicator first.
     */
    public void refresh() {
        getView().showLoading();
        refreshing = true;
        loadComments(1);
    }

    public void reload() {
        refreshing = true;
        loadComments(1);
    }

    public void loadMore() {
        // A short last page means there is nothing more to load
        if (lastCount<pageSize) {
            getView().finishLoading();
            getView().showNoMoreComments();
        } else
            loadComments(pageIndex);
    }

    private void loadComments(final int pageNo) {
        ParentCommentsParams.Builder builder = new ParentCommentsParams.Builder();
        builder.parentId(UserSession.getParentId())
                .pageInfo(pageNo,pageSize);
        // Reset before the request. If no response sets it, it stays 0, which leaves pageIndex
        // unchanged in updatePaging and makes the next loadMore report no more data.
        lastCount=0;
        addSubscription(ApiClient.getParentComments(builder.buildWithDefaultMerchantId())
        .subscribe(new SubscriberAdapter<ParentCommentsResponse>(){
            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideLoading();
                getView().finishLoading();
            }

            @Override
            public void onError(String message) {
                if (refreshing) getView().onRefreshFailed();
                getView().showError(message);
            }

            @Override
            public void onResponse(ParentCommentsResponse response) {
                // The empty page appears only for a zero total on page 1. A later page with a zero
                // total still goes to showComments.
                if (response.result.total == 0 && pageNo == 1) getView().showEmptyPage();
                else getView().showComments(response.result.data, refreshing);
                lastCount = response.result.data.size();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                if (refreshing) getView().onRefreshFailed();
            }

            @Override
            public void onAfterResponse() {
                super.onAfterResponse();
                updatePaging(lastCount);
            }
        }));
    }

    // Next page to request: page 2 after a refresh, otherwise one further
    private void updatePaging(int count) {
        // For example, a refresh that gets 10 entries sets pageIndex to 2, and a loadMore that
        // gets 10 entries on page 2 sets it to 3. A count of 0 leaves pageIndex as it was, but
        // refreshing is always cleared.
        if (count != 0)
            if (refreshing) pageIndex = 2;
            else pageIndex++;

        refreshing = false;
    }
}
