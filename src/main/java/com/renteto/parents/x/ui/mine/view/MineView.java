package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/**
 * Callbacks for the mine screen: its function list, the user info and an added merchant function.
 */
public interface MineView extends BaseView {
    void showFunctions(List<MineFunction> functions);

    void showUserInfo();

    void addMerchantFunction();
}
