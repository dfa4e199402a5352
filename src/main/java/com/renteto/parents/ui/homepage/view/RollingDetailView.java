/*
 * Callbacks that hand the implementer a RollingDetail, then the RollingOrder from a submit
 * response, and any error as a plain string.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface RollingDetailView extends BaseView {
    void showRollingDetail(RollingDetailResponse.RollingDetail rollingDetail);

    void showRollingOrder(RollingSubmitResponse.RollingOrder order);

    void showError(String error);
}
