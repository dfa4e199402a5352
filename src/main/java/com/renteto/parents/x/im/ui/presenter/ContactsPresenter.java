/*
 * Asks the server for the friend list, stores every returned Friend in the local database, then
 * shows that same list on the ContactsView. Each outcome hides the loading indicator the call
 * shows first. A failure with a code and an error are handled alike, by showing the message.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.FriendListParams;
import com.renteto.parents.api.response.FriendListResponse;
import com.renteto.parents.x.im.ui.view.ContactsView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class ContactsPresenter extends ViewPresenter<ContactsView> {

    /** The people the parent can chat with (the children's teachers), kept as the local friends. */
    public void loadFriends() {
        getView().showLoading();
        addSubscription(ApiClient.request(new FriendListParams.Builder().build()).subscribe(new SubscriberAdapter<FriendListResponse>() {
            @Override
            public void onSuccess(FriendListResponse response) {
                // The friends are saved in one transaction before they are shown. Stored rows with
                // the same key are overwritten, and stored friends missing from the answer are
                // kept.
                DaoSessionHelper.getDaoSession().getFriendDao().insertOrReplaceInTx(response.result);
                getView().hideLoading();
                getView().showFriends(response.result);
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
