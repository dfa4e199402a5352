/*
 * Callback handing the settings screen the friend whose data was loaded.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface FriendSettingView extends BaseView {
    void onFriendLoaded(Friend friend);
}
