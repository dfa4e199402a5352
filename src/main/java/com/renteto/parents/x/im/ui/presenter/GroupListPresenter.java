/*
 * Loads the parent's groups from the server. When the server fails, it falls back to every Groups
 * row in the local database, so after an error message the view still receives a list. prepare is
 * the separate step that shows the loading indicator, and loadGroups hides it on every outcome
 * without ever showing it.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.x.im.ui.view.GroupListView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class GroupListPresenter extends ViewPresenter<GroupListView> {

    public void prepare() {
        getView().showLoading();
    }

    /** The groups the parent is in; when the server can't be asked, the ones kept from last time. */
    public void loadGroups(String parentId) {
        addSubscription(ApiClient.request(new GroupListParams.Builder().userId(parentId).build())
                .subscribe(new SubscriberAdapter<GroupListResponse>() {
                    @Override
                    public void onSuccess(GroupListResponse response) {
                        getView().hideLoading();
                        // Server groups are shown but not written to the local database here.
                        getView().onGroupsLoaded(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showKept(message);
                    }

                    @Override
                    public void onError(String message) {
                        showKept(message);
                    }
                }));
    }

    private void showKept(String message) {
        getView().hideLoading();
        getView().showError(message);
        // The error message comes first, then the locally stored rows. With nothing stored, the
        // view gets an empty list.
        getView().onGroupsLoaded(DaoSessionHelper.getDaoSession().getGroupsDao().loadAll());
    }
}
