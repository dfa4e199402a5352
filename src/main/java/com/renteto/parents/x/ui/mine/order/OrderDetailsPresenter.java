/*
 * Loads the details of one order and hands them to an OrderDetailView, picking one of two backend
 * requests by the order's type code. loadDetails only dispatches; each loader shows a loading
 * indicator, subscribes to its ApiClient request and registers the subscription with the presenter
 * base through addSubscription. Both loaders close the indicator in onFinish. They fall back to
 * the empty page on an error, on a failure, or on a response that has nothing to show.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.OtoOrderDetailsParams;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.mine.view.OrderDetailView;

public class OrderDetailsPresenter extends ViewPresenter<OrderDetailView> {


    /**
     * An orderType that matches neither OtoType nor RollingType does nothing at all: no request is
     * sent and no loading indicator appears.
     */
    public void loadOrderDetails(String orderId, int orderType) {
        if (CityCodes.OrderType.OtoType.getValue() == orderType)
            loadOtoDetails(orderId);
        else if (CityCodes.OrderType.RollingType.getValue() == orderType)
            loadRollingDetails(orderId);

    }

    public void loadRollingDetails(String orderId) {
        getView().showLoading();
        // The rolling request sends the session's parent id along with the order id, while the Oto
        // request below sends only the order id.
        addSubscription(ApiClient.getRollingDetails(new OtoOrderDetailsParams.Builder()
                .orderId(orderId)
                .parentId(UserSession.getParentId())
                .build())
                .subscribe(new SubscriberAdapter<RollingDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the indicator opened at the start of loadRollingDetails, after
                        // the base class has done its own finishing work.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onResponse(RollingDetailsResponse response) {
                        // A null result counts as empty; any non-null result goes to the view
                        // unchecked.
                        if (response.result == null) getView().showEmptyPage();
                        else getView().showRollingDetails(response.result);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getView().showEmptyPage();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        getView().showEmptyPage();
                    }
                }));
    }

    public void loadOtoDetails(String orderId) {
        getView().showLoading();
        addSubscription(ApiClient.getOtoOrderDetails(new OtoOrderDetailsParams.Builder()
                .orderId(orderId)
                .build())
                .subscribe(new SubscriberAdapter<OtoOrderDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onResponse(OtoOrderDetailsResponse response) {
                        // Emptiness is judged by whether result.data.sub_goods has no entries, not
                        // by result being null. Otherwise the whole result object, not just the
                        // goods list, is passed on.
                        if (response.result.data.sub_goods.isEmpty()) getView().showEmptyPage();
                        else getView().showOtoDetails(response.result);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getView().showEmptyPage();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        getView().showEmptyPage();
                    }
                }));
    }
}
