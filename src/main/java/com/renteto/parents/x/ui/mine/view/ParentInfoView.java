package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Callbacks for the parent info screen: a loading message and a completed user info update.
 */
public interface ParentInfoView extends BaseView {
    void showLoading(int messageRes);

    void onUserInfoUpdated();
}
