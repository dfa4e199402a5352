/*
 * Shows one refund, looked up by parent id and service number, and lets the parent act on it
 * through the same editApplyRefund call that RefundRecordPresenter uses. While a view is attached,
 * a TypeHolder event of type 2 on RxBus closes the hosting activity; other types are ignored. Both
 * requests show the loading indicator at the start and close it in onFinish. A successful action
 * is reported to the view through onRefundCancelled.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.RefundDetailsParams;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.TypeHolder;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.mine.view.RefundDetailsView;

import rx.functions.Action1;

public class RefundDetailsPresenter extends ViewPresenter<RefundDetailsView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(RxBus.toObservable(TypeHolder.class).subscribe(new Action1<TypeHolder>() {
            @Override
            public void call(TypeHolder typeHolder) {
                // Checks attachment before touching the view, because the event can arrive when no
                // view is present.
                if (isViewAttached()) {
                    if (2 == typeHolder.type)
                        getView().getActivity().finish();
                }
            }
        }));
    }

    public void loadRefundDetails(String serviceNumber) {
        getView().showLoading();
        RefundDetailsParams params = new RefundDetailsParams.Builder()
                .parentId(UserSession.getParentId())
                .service_number(serviceNumber)
                .build();
        addSubscription(ApiClient.getRefundDetails(params)
                .subscribe(new SubscriberAdapter<RefundDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onResponse(RefundDetailsResponse response) {
                        // The result is passed on without an empty check. Failures reach the view
                        // only through onError, because onFailure is not overridden here.
                        getView().showRefundDetails(response.result);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Runs after the base class's own error handling.
                        getView().showLoadFailed();
                    }
                }));
    }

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
                        // Only a result status of "1" tells the view; any other status leaves the
                        // screen as it is apart from closing the indicator.
                        if ("1".equals(response.result.status))
                            getView().onRefundCancelled();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }
}
