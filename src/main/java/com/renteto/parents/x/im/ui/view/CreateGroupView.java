/*
 * Callback telling the screen which group has just been created.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CreateGroupView extends BaseView {
    void onGroupCreated(Groups groups);
}
