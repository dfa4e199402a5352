/*
 * Pages through refund records matching an order-number search and passes each page to an
 * OrderRefundListView. refresh restarts at page 1, and loadMore requests pageNo only if the
 * previous page was full. Both go through loadRefundList, whose onAfterResponse advances pageNo
 * via updatePaging. The page size sent to the server is the caller's limit, while the "last page
 * was short" test in loadMore uses the fixed pageSize of 5.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.params.OrderRefundListParams;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.mine.view.OrderRefundListView;

public class OrderRefundListPresenter extends ViewPresenter<OrderRefundListView> {

    private int loadedCount = 0;
    /**
     * Only used as loadMore's threshold; requests use the caller's limit. For example, with a
     * limit of 10, a page of 7 entries still counts as full here, so loadMore requests again.
     */
    private final int pageSize = 5;
    private int pageNo = 1;

    private boolean refreshing = false;

    public void refresh(String orderNumber,int limit) {
        refreshing = true;
        loadRefundList(orderNumber,1,limit);
    }

    public void loadMore(String orderNumber,int limit) {
        // A short last page means there is nothing more to load
        if (loadedCount<pageSize) {
            getView().finishLoading();
            getView().showNoMoreData();
        } else
            loadRefundList(orderNumber, pageNo,limit);
    }

    /**
     * The pageNo parameter shadows the field. Calling this directly does not set refreshing, so
     * the result is appended and paging advances by one.
     */
    public void loadRefundList(String conditionsInfo, final int pageNo, int limit) {
        getView().showLoading();
        // Filters by the configured merchant id together with the caller's search text.
        OrderRefundListParams params = new OrderRefundListParams.Builder()
                .conditionsInfo(UserSession.getMerchantId(), conditionsInfo)
                .pageInfo(pageNo, limit)
                .build();

        // Reset so that a request that yields no response leaves the count at 0, which stops
        // paging in updatePaging and loadMore.
        loadedCount = 0;
        addSubscription(ApiClient.getOrderRefundList(params)
                .subscribe(new SubscriberAdapter<OrderRefundListResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                        getView().finishLoading();
                    }

                    @Override
                    public void onResponse(OrderRefundListResponse response) {
                        // A zero total shows the empty page for any page number, not just the
                        // first.
                        if (response.result.total == 0) getView().showEmptyPage();
                        else getView().showRefunds(response.result.data, refreshing);
                        loadedCount = response.result.data.size();
                    }

                    @Override
                    public void onError(String msg) {
                        if (refreshing) getView().onRefreshFailed();
                        getView().showError(msg);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (refreshing) getView().onRefreshFailed();
                    }

                    @Override
                    public void onAfterResponse() {
                        super.onAfterResponse();
                        updatePaging(loadedCount);
                    }
                }));
    }

    // Next page to request: page 2 after a refresh, otherwise one further
    private void updatePaging(int loadedCount) {
        // For example, a refresh that returns 5 sets pageNo to 2, and a loadMore on page 2 that
        // returns 5 sets it to 3. Zero entries leave pageNo unchanged.
        if (loadedCount != 0)
            if (refreshing) pageNo = 2;
            else pageNo++;

        refreshing = false;
    }
}
