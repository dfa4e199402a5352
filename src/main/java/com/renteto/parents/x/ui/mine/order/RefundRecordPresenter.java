/*
 * Lists refund records filtered by keyword and status, five per page, and lets the parent submit a
 * refund action for a service number. Paging follows the same pattern as the refund list. refresh
 * loads page 1, loadMore loads pageNo only after a full page, and onAfterResponse calls
 * updatePaging, which moves pageNo forward and clears refreshing. Here pageSize of 5 is both the
 * page size sent and loadMore's threshold. While attached, TypeHolder events on RxBus with type 1
 * or 2 make the view show a fixed confirmation message, and other types are ignored.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.OrderRefundRecordListParams;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.TypeHolder;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.mine.view.RefundRecordView;

import rx.functions.Action1;

public class RefundRecordPresenter extends ViewPresenter<RefundRecordView> {

    private int loadedCount = 0;
    private final int pageSize = 5;
    private int pageNo = 1;

    private boolean refreshing = false;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(RxBus.toObservable(TypeHolder.class).subscribe(new Action1<TypeHolder>() {
            @Override
            public void call(TypeHolder typeHolder) {
                // Guards against events that arrive when no view is attached, since the bus
                // subscription and the view can be out of step.
                if (isViewAttached()) {
                    if (1 == typeHolder.type)
                        getView().showMessage("取消成功");
                    else if (2 == typeHolder.type)
                        getView().showMessage("提交申请成功");
                }
            }
        }));
    }

    /**
     * Sets refreshing before loading, so page 1 replaces the shown list and paging restarts at 2.
     */
    public void refresh(String keyName, int status) {
        refreshing = true;
        loadRecords(keyName, status, 1);
    }

    public void loadMore(String keyName, int status) {
        // A short last page means there is nothing more to load
        if (loadedCount < pageSize) {
            getView().finishLoading();
            getView().showNoMoreData();
        } else
            loadRecords(keyName, status, pageNo);
    }

    public void loadRecords(String keyName, int status, final int pageNo) {
        getView().showLoading();
        // Status 0 means no status filter
        String type = status != 0 ? status + "" : "";
        // For example, a status of 3 is sent as "3", while 0 is sent as an empty string.
        OrderRefundRecordListParams.Builder builder = new OrderRefundRecordListParams.Builder();
        OrderRefundRecordListParams params = builder.conditionsInfo(UserSession.getMerchantId(), keyName, type)
                .pageInfo(pageNo, pageSize)
                .build();

        // Reset before the request so a call with no response leaves 0, stopping both pageNo
        // advancement and further loadMore requests.
        loadedCount = 0;
        addSubscription(ApiClient.getOrderRefundRecordList(params)
                .subscribe(new SubscriberAdapter<OrderRefundRecordListResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                        getView().finishLoading();
                    }

                    @Override
                    public void onResponse(OrderRefundRecordListResponse response) {
                        // A zero total shows the empty page for any page, including pages after
                        // the first.
                        if (response.result.total == 0) getView().showEmptyPage();
                        else getView().showRecords(response.result.data, refreshing);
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

    /**
     * Sends the parent id and service number through editApplyRefund. It does not reload the list
     * afterwards.
     */
    public void applyRefund(String serviceNumber) {
        getView().showLoading();
        EditApplyRefundParams params = new EditApplyRefundParams.Builder()
                .parentId(UserSession.getParentId())
                .service_number(serviceNumber)
                .build();
        addSubscription(ApiClient.editApplyRefund(params)
                .subscribe(new SubscriberAdapter<EditApplyRefundResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onResponse(EditApplyRefundResponse response) {
                        // Only a result status of "1" produces the message. Any other status, and
                        // any error, shows nothing beyond what the base class does.
                        if ("1".equals(response.result.status))
                            getView().showMessage("取消成功");
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    // Next page to request: page 2 after a refresh, otherwise one further
    private void updatePaging(int loadedCount) {
        // For example, a refresh that returns 5 sets pageNo to 2, and a full page after that sets
        // it to 3. An empty page leaves it unchanged, while refreshing is always cleared.
        if (loadedCount != 0)
            if (refreshing) pageNo = 2;
            else pageNo++;

        refreshing = false;
    }
}
