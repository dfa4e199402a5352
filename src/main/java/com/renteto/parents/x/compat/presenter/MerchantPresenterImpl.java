/*
 * Fetches the schools of the signed-in parent and switches the parent to one of them. Use create()
 * to build the presenter, because it installs the service that calls ApiClient. Switching is two
 * steps in order: the server is updated first, and only after it succeeds are the school id in
 * UserSession and the school and city in CampusManager replaced. If either request fails, the view
 * gets showError and nothing local changes.
 */
package com.renteto.parents.x.compat.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.app.compat.home.MerchantContract;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;

import rx.Observable;

/** Lists the parent's schools and switches to the chosen one (server, then the local school and city). */
public class MerchantPresenterImpl extends MerchantContract.MerchantPresenter {

    /**
     * Factory that sets the service field after construction; both load methods dereference
     * service, so an instance made another way needs a service set before use.
     */
    public static MerchantPresenterImpl create() {
        MerchantPresenterImpl presenter = new MerchantPresenterImpl();
        presenter.service = new MerchantContract.MerchantService() {
            @Override
            public Observable<MerchantResponse> fetchMerchants(MerchantParams params) {
                return ApiClient.getMerchants(params);
            }

            @Override
            public Observable<UpdateMerchantResponse> updateMerchant(MerchantParams params) {
                return ApiClient.updateMerchant(params);
            }
        };
        return presenter;
    }

    @Override
    public void loadMerchants() {
        // The list request carries the parent id from UserSession and the school id currently
        // stored in AppPrefs.
        MerchantParams params = new MerchantParams.Builder().parentId(UserSession.getParentId())
                .buildWithMerchantId(AppPrefs.getMerchantId());
        addSubscription(service.fetchMerchants(params).subscribe(new SubscriberAdapter<MerchantResponse>() {
            @Override
            public void onSuccess(MerchantResponse response) {
                if (isViewAttached()) {
                    view.showMerchants(response.result);
                }
            }

            @Override
            public void onFailed() {
                if (isViewAttached()) {
                    view.showError();
                }
            }
        }));
    }

    @Override
    public void selectMerchant(final LoginResponse.Result.Merchant merchant) {
        // The update sends the chosen school's id, city id and city name, so the server records
        // the new school together with its city.
        MerchantParams params = new MerchantParams.Builder().parentId(UserSession.getParentId())
                .cityId(merchant.login_city_id).cityName(merchant.login_city_name)
                .buildWithMerchantId(merchant.merchant_id);
        addSubscription(service.updateMerchant(params).subscribe(new SubscriberAdapter<UpdateMerchantResponse>() {
            @Override
            public void onSuccess(UpdateMerchantResponse response) {
                // Local state changes only after the server accepts the switch, which keeps the
                // app's school in step with the server's: the id goes to UserSession, then the
                // city and school details to CampusManager.
                UserSession.setMerchantId(merchant.merchant_id);
                CampusManager.saveCity(merchant.login_city_name, merchant.login_city_id);
                CampusManager.saveMerchant(merchant.merchant_name, merchant.merchant_id, merchant.logo, merchant.share_merchant_name);
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            // On failure the previous school stays in effect everywhere, and the attached view is
            // shown an error.
            @Override
            public void onFailed() {
                if (isViewAttached()) {
                    view.showError();
                }
            }
        }));
    }
}
