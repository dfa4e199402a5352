/*
 * Callbacks for the refund form: show the loaded refund details, report the submitted refund, or
 * report a failed load.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface ApplyRefundView extends BaseView {
    void showRefundDetails(OrderRefundDetailsResponse.ResultBean result);

    void onRefundSubmitted(AddOrderRefundResponse.ResultBean result);

    /**
     * Named for a failed load; the submit callback takes only a result.
     */
    void showLoadFailed();
}
