package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** The native about-us screen: shows the school's address once it is loaded. */
public interface AboutUsView extends BaseView {
    void showAddress(String address);
}
