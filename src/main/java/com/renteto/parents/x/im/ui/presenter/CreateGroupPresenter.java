/*
 * Turns the chosen Friend list into GroupUserEntity members and asks the server to create a group
 * named groupName for the parent id from UserSession. On success the view gets the created group.
 * On either kind of failure it gets the message. Loading is shown before the request and hidden on
 * every outcome.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.params.CreateGroupParams;
import com.renteto.parents.api.response.GroupResponse;
import com.renteto.parents.x.im.entity.GroupUserEntity;
import com.renteto.parents.x.im.ui.view.CreateGroupView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupPresenter extends ViewPresenter<CreateGroupView> {

    /** Creates the group of the user and the members on the server. */
    public void createGroup(String groupName, List<Friend> friends) {
        // Each friend becomes one member, in the same order. An empty list sends no members.
        List<GroupUserEntity> members = new ArrayList<>();
        for (Friend friend : friends) {
            members.add(new GroupUserEntity(friend));
        }
        getView().showLoading();
        // The creating parent goes as userId, separately from the members list.
        addSubscription(ApiClient.request(new CreateGroupParams.Builder().userId(UserSession.getParentId())
                .groupName(groupName).members(members).build()).subscribe(new SubscriberAdapter<GroupResponse>() {
            @Override
            public void onSuccess(GroupResponse response) {
                getView().hideLoading();
                getView().onGroupCreated(response.result);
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
