/*
 * Sends one user's remark name for one friend to the server. Only once the server accepts it does
 * the presenter tell the view to save the name through saveDisplayName. Loading is shown for the
 * duration of the request. Both failure paths show the message and never call saveDisplayName.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.UpdateDisplayNameParams;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.x.im.ui.view.SetDisplayNameView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class DisplayNamePresenter extends ViewPresenter<SetDisplayNameView> {

    /** Saves the user's remark name for the friend; the screen stores it once the server has. */
    public void updateDisplayName(String userId, String friendId, String displayName) {
        getView().showLoading();
        addSubscription(ApiClient.request(new UpdateDisplayNameParams.Builder().userId(userId).friendId(friendId)
                .displayName(displayName).build()).subscribe(new SubscriberAdapter<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getView().hideLoading();
                // Called only on success, so a rejected name is never passed on for saving.
                getView().saveDisplayName();
            }

            @Override
            public void onFailure(String code, String message) {
                getView().hideLoading();
                getView().showError(message);
            }

            @Override
            public void onError(String message) {
                getView().hideLoading();
                getView().showError(message);
            }
        }));
    }
}
