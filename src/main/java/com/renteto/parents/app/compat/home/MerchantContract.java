/*
 * Groups the merchant choice screen's service, view and presenter: loadMerchants fetches merchants
 * as an rx Observable and shows them, and selectMerchant sends an update for the chosen one. The
 * presenter extends BasePresenter with MerchantService and MerchantView, and the view hides
 * loading or shows an error when a call ends.
 */
package com.renteto.parents.app.compat.home;

import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import retrofit2.http.Body;

import rx.Observable;

public interface MerchantContract {
    interface MerchantService {
        Observable<MerchantResponse> fetchMerchants(MerchantParams params);

        Observable<UpdateMerchantResponse> updateMerchant(@Body MerchantParams params);
    }

    interface MerchantView extends BaseView{
        void showMerchants(List<LoginResponse.Result.Merchant> merchants);
        void hideLoading();
        void showError();
    }

    abstract class MerchantPresenter extends BasePresenter<MerchantService,MerchantView>{
        public abstract void loadMerchants();

        public abstract void selectMerchant(LoginResponse.Result.Merchant merchant);

    }
}
