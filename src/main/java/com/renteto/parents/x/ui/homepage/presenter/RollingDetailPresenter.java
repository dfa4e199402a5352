/*
 * Fetches a rolling course's detail for a RollingDetailView and submits a purchase of it, each as
 * one request whose callbacks report to the view.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.RollingDetailsParams;
import com.renteto.parents.api.params.RollingSubmitListParams;
import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.ui.homepage.view.RollingDetailView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class RollingDetailPresenter extends ViewPresenter<RollingDetailView> {
    public void loadDetail(String courseId) {
        getView().showLoading();
        addSubscription(ApiClient.request(new RollingDetailsParams.Builder()
                .courseId(courseId)
                .build())
                .subscribe(new SubscriberAdapter<RollingDetailResponse>() {
                    @Override
                    public void onSuccess(RollingDetailResponse response) {
                        getView().showRollingDetail(response.result);
                    }

                    // Overridden empty, so a failure does not run the adapter's own failure
                    // handling here.
                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onResult(String msg, RollingDetailResponse content) {
                        // Every onResult call goes through the adapter first and then sends its
                        // code to showError.
                        super.onResult(msg, content);
                        getView().showError(content.code);
                    }
                }));
    }

    public void submitOrder(String goods_id, String purchase_num) {
        getView().showLoading();
        // purchase_num is already a String, so String.valueOf passes it through, except that null
        // becomes the text "null".
        addSubscription(ApiClient.request(new RollingSubmitListParams.Builder()
                .courseId(goods_id)
                .purchaseNumber(String.valueOf(purchase_num))
                .build())
                .subscribe(new SubscriberAdapter<RollingSubmitResponse>() {
                    @Override
                    public void onRequestComplete() {
                        // Loading is hidden on completion; there are no error overrides, so
                        // failures are left to the adapter's defaults.
                        super.onRequestComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(RollingSubmitResponse response) {
                        getView().showRollingOrder(response.result);
                    }
                }));
    }
}
