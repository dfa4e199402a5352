/*
 * Callbacks a refund's details screen receives: loading ends, loading fails, details arrive, or
 * the refund is cancelled.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface RefundDetailsView extends BaseView {
    void dismissLoading();

    void showLoadFailed();

    void showRefundDetails(RefundDetailsResponse.Result result);

    void onRefundCancelled();
}
