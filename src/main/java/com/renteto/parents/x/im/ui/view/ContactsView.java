/*
 * Callback the contacts screen implements to receive and display its friend list.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface ContactsView extends BaseView {
    void showFriends(List<Friend> friends);
}
