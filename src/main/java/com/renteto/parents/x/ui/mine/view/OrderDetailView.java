/*
 * Callbacks for an order detail screen, with one show method for each of the two response types,
 * plus an empty page and loading dismissal.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** One one-to-one or rolling-class order. */
public interface OrderDetailView extends BaseView {
    void dismissLoading();

    void showEmptyPage();

    void showOtoDetails(OtoOrderDetailsResponse.ResultBean result);

    void showRollingDetails(RollingDetailsResponse.RollingDetails details);
}
