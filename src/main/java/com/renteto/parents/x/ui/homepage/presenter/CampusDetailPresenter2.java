/*
 * Fetches one campus's details and a two-item preview of its comments, and passes each result to
 * the attached CampusDetailView. The two loads are separate subscriptions registered through
 * addSubscription, so they do not depend on each other and can be called in either order. Only a
 * detail response sets the loaded flag, and while the flag is true, further detail calls are
 * skipped.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.ui.homepage.view.CampusDetailView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/**
 * 描述:培训机构详情
 */
public class CampusDetailPresenter2 extends ViewPresenter<CampusDetailView> {
    /**
     * Set to true only in the success callback. A failed or still-pending request leaves it false,
     * so a later call will request again.
     */
    private boolean loaded = false;

    public void loadCampusDetail(String campusId) {
        if (!loaded) {
            //只需要请求机构详情一次，防止重复请求
            loaded = false;
            // The loading indicator is shown before each detail request that is not skipped. This
            // method never hides it.
            getView().showLoading();
            addSubscription(ApiClient.request(new CampusDetailParams.Builder()
                    .campusId(campusId)
                    .lngLat(CampusManager.getLongitude(), CampusManager.getLatitude())
                    .build())
                    .subscribe(new SubscriberAdapter<CampusDetailResponse>() {
                        @Override
                        public void onNext(CampusDetailResponse response) {
                            loaded = true;
                            getView().showCampusDetail(response.result);
                        }
                    }));
        }
    }

    public void loadComments(String campusId) {
        // Asks for page 1 with a size of 2, so the view gets at most two comments along with the
        // response's total count.
        addSubscription(ApiClient.request(new GoodsCommentsParams.Builder()
                .campusId(campusId)
                .pageInfo(1, 2)
                .build())
                .subscribe(new SubscriberAdapter<GoodsCommentsResponse>() {
                    @Override
                    public void onNext(GoodsCommentsResponse response) {
                        getView().showComments(response.result.total, response.result.data);
                    }
                }));
    }
}
