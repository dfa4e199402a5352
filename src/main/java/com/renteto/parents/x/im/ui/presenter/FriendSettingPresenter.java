/*
 * Fetches one friend by the chat target id, adds or overwrites that Friend in the local database,
 * and then hands it to the FriendSettingView. It shows no loading indicator. Either kind of
 * failure only shows the message and leaves the stored friend as it was.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.FriendInfoParams;
import com.renteto.parents.api.response.FriendResponse;
import com.renteto.parents.x.im.ui.view.FriendSettingView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class FriendSettingPresenter extends ViewPresenter<FriendSettingView> {

    /** Fetches the chat partner and keeps it among the local friends. */
    public void loadFriend(String targetId) {
        addSubscription(ApiClient.request(new FriendInfoParams.Builder().friendId(targetId).build())
                .subscribe(new SubscriberAdapter<FriendResponse>() {
                    @Override
                    public void onSuccess(FriendResponse response) {
                        // Stored before the view gets it, so code that reads the local friends
                        // afterwards sees the fresh copy.
                        DaoSessionHelper.getDaoSession().getFriendDao().insertOrReplace(response.result);
                        getView().onFriendLoaded(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showError(message);
                    }

                    @Override
                    public void onError(String message) {
                        getView().showError(message);
                    }
                }));
    }
}
