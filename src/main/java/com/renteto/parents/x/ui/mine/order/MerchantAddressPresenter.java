/*
 * Fetches the merchant's default address and shows it on the view. On success the address is also
 * cached in CampusManager. When the request reports an error message or a failure, the previously
 * cached address is shown instead.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.MerchantDefaultInfoParams;
import com.renteto.parents.api.response.MerchantDefaultInfoResponse;
import com.renteto.parents.x.ui.mine.view.AboutUsView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class MerchantAddressPresenter extends ViewPresenter<AboutUsView> {


    public void loadDefaultAddress(){
        addSubscription(ApiClient.getMerchantDefaultInfo(new MerchantDefaultInfoParams()).subscribe(new SubscriberAdapter<MerchantDefaultInfoResponse>(){
            @Override
            public void onSuccess(MerchantDefaultInfoResponse response) {
                // Caching on success gives later failed requests an address to fall back to.
                getView().showAddress(response.result.addr.address);
                CampusManager.saveAddress(response.result.addr.address);
            }


            @Override
            public void onErrorMessage(String msg) {
                getView().showAddress(CampusManager.getAddress());
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().showAddress(CampusManager.getAddress());
            }
        }));
    }
}
