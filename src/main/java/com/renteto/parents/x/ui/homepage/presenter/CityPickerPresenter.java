/*
 * Lists the cities where a merchant has campuses and records the city the user picks.
 * loadCampusCities falls back to the session's merchant id when none is given, and gives the view
 * either the city list or null on failure. selectCity sends the city id and name together with the
 * parent id from the wrapper UserSession. Only after a successful response does it tell the view
 * which city is now shown. Both requests hide the loading indicator as soon as their subscription
 * starts.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.api.params.CampusCityParams;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.CampusCityResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.ui.homepage.view.CampusCityView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

public class CityPickerPresenter extends ViewPresenter<CampusCityView> {

    public void loadCampusCities(String merchantId) {
        getView().showToast(R.string.toast_getting);
        // A null or empty merchantId (per TextUtils.isEmpty) is replaced by the merchant id from
        // the api UserSession.
        final String merchantIdToUse = TextUtils.isEmpty(merchantId) ? UserSession.getMerchantId() : merchantId;
        addSubscription(ApiClient.request(new CampusCityParams.Builder()
                .buildWithMerchantId(merchantIdToUse))
                .subscribe(new SubscriberAdapter<CampusCityResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // hideLoading runs when the subscription starts, not when the response
                        // arrives.
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(CampusCityResponse response) {
                        getView().showCities(response.result.data);
                    }

                    @Override
                    public void onError(String message) {
                        // Error and failure both pass a null list to showCities.
                        getView().showCities((List<CampusCity>) null);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showCities((List<CampusCity>) null);
                    }
                }));
    }

    public void selectCity(final CampusCity city) {
        getView().showLoading();
        // city must be non-null, because its id and name are read to build the request.
        addSubscription(ApiClient.updateMerchant(new MerchantParams.Builder()
                .cityId(city.getId())
                .cityName(city.getName())
                .parentId(com.renteto.parents.x.wrapper.UserSession.getParentId())
                .build())
                .subscribe(new SubscriberAdapter<UpdateMerchantResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Undoes the showLoading call above as soon as the request starts.
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(UpdateMerchantResponse response) {
                        // city is captured through the final parameter. The view changes only on
                        // success, and failures and errors are silent.
                        getView().showCity(city);
                    }


                    @Override
                    public void onFailure(String code, String message) {
                        //DO NOTHING
                    }

                    @Override
                    public void onError(String message) {
                    }
                }));
    }


}
