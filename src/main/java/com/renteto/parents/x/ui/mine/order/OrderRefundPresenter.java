/*
 * Loads refund details for an order and submits refund requests, showing the view's loading
 * indicator before each call and hiding it in onFinish. A failed details load puts the view in its
 * load-failed state. A submission only reports back to the view when it succeeds.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddRefundParams;
import com.renteto.parents.api.params.OrderRefundDetailsParams;
import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.ui.mine.view.ApplyRefundView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

public class OrderRefundPresenter extends ViewPresenter<ApplyRefundView> {


    /**
     * The caller supplies the parent id, order id, type and order id list, and all of them go into
     * one request.
     */
    public void loadRefundDetails(String parentId, String orderId, String type, List<String> orderIdList) {
        getView().showLoading();
        addSubscription(ApiClient.getOrderRefundDetails(new OrderRefundDetailsParams.Builder().parentId(parentId).orderId(orderId).type(type).orderIdList(orderIdList).build()).subscribe(new SubscriberAdapter<OrderRefundDetailsResponse>() {
            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
                getView().showLoadFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideLoading();
            }

            @Override
            public void onSuccess(OrderRefundDetailsResponse response) {
                getView().showRefundDetails(response.result);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().showLoadFailed();
            }
        }));
    }

    /**
     * Unlike loadRefundDetails, this takes the parent id from UserSession rather than from the
     * caller. money is sent as the string given.
     */
    public void submitRefund(String orderId, String type, String specify, String money, List<String> quitReason, List<String> orderIdList) {
        getView().showLoading();
        addSubscription(ApiClient.addRefund(new AddRefundParams.Builder().parentId(UserSession.getParentId()).orderId(orderId).type(type).specify(specify).money(money).quitReason(quitReason).orderIdList(orderIdList).build()).subscribe(new SubscriberAdapter<AddOrderRefundResponse>() {
            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
            }
            @Override
            public void onFinish() {
                super.onFinish();
                getView().hideLoading();
            }

            @Override
            public void onSuccess(AddOrderRefundResponse response) {
                // response.result is passed to the view as received.
                getView().onRefundSubmitted(response.result);
            }
        }));

    }
}
