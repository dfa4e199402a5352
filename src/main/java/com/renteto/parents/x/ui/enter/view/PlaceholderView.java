/*
 * Empty view contract that AdvertWebViewActivity implements alongside its PlaceholderPresenter.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface PlaceholderView extends BaseView {
}
