/*
 * Requests hot recommended goods for the current location and passes them to a HotRecommendView,
 * hiding progress on completion and the refresh indicator on failure or error.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.ui.homepage.view.HotRecommendView;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/**
 * 描述：特大优惠热门推荐
 */

public class DiscountHotPresenter extends ViewPresenter<HotRecommendView> {
    public void loadHotGoods() {
        // City id is looked up with the code "115" and sent with the latitude and longitude from
        // CampusManager; no loading indicator is shown first.
        addSubscription(ApiClient.request(new DiscountHotRecommendGoodsParams.Builder()
                .cityId(CampusManager.getCityId("115"))
                .lat(CampusManager.getLatitude())
                .lng(CampusManager.getLongitude())
                .build()
        ).subscribe(new SubscriberAdapter<DiscountHotRecommendGoodsResponse>() {
            @Override
            public void onRequestComplete() {
                super.onRequestComplete();
                getView().hideLoading();
            }

            @Override
            public void onSuccess(DiscountHotRecommendGoodsResponse response) {
                getView().showHotGoods(response.result.hot_goods);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure skips the adapter's handling and only hides refresh, while onError runs
                // the adapter's handling first.
                getView().finishLoading();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getView().finishLoading();
            }
        }));
    }

}
