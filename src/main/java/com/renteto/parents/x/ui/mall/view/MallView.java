/*
 * View contract for the mall screen; the presenter calls loadPage to load or reload the page.
 */
package com.renteto.parents.x.ui.mall.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * 商城界面View接口
 */
public interface MallView extends BaseView {
    void loadPage();
}
