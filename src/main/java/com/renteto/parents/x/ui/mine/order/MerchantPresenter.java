/*
 * Loads the list of merchants linked to the parent and lets the parent switch to another one.
 * loadMerchant sends the merchant id stored in AppPrefs and shows the list, an empty page, or a
 * load failure. updateMerchant sends the chosen id and tells the view only when the response
 * status is true. Neither method writes the chosen id back to AppPrefs. Both show the loading
 * indicator at the start and close it in onFinish.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.ListUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.mine.view.MerchantView;

public class MerchantPresenter extends ViewPresenter<MerchantView> {


    public void loadMerchant(){
        getView().showLoading();
        // Combines the session's parent id with the merchant id saved in AppPrefs.
        MerchantParams params = new MerchantParams.Builder()
                .parentId(UserSession.getParentId())
                .buildWithMerchantId(AppPrefs.getMerchantId());
        addSubscription(ApiClient.getMerchants(params)
                .subscribe(new SubscriberAdapter<MerchantResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onResponse(MerchantResponse response) {
                        // A list size above zero shows the merchants; otherwise the empty page
                        // appears.
                        if (ListUtils.size(response.result) > 0) getView().showMerchants(response.result);
                        else getView().showEmptyPage();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Both errors and failures show the load-failed state rather than the
                        // empty page.
                        getView().showLoadFailed();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        getView().showLoadFailed();
                    }
                }));
    }

    public void updateMerchant(String merchantId){
        getView().showLoading();
        // Same request shape as loadMerchant, but built with the id passed in rather than the
        // stored one.
        MerchantParams params = new MerchantParams.Builder()
                .parentId(UserSession.getParentId())
                .buildWithMerchantId(merchantId);
        addSubscription(ApiClient.updateMerchant(params)
                .subscribe(new SubscriberAdapter<UpdateMerchantResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onResponse(UpdateMerchantResponse response) {
                        // A false status produces no view call. Errors and failures below only run
                        // the base class's handling.
                        if (response.status) getView().onMerchantUpdated();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                    }
                }));
    }
}
