/*
 * Callback handing the screen the list of groups once it has loaded.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface GroupListView extends BaseView {
    void onGroupsLoaded(List<Groups> groups);
}
