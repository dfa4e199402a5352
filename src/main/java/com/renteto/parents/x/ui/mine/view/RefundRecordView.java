/*
 * Callbacks for a paged list of order refund records: loading states, a failed refresh, an empty
 * page, end of data, messages, and each page of records with whether it replaces the list.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface RefundRecordView extends BaseView {
    void dismissLoading();

    void finishLoading();

    void onRefreshFailed();

    void showEmptyPage();

    void showNoMoreData();

    void showMessage(String message);

    void showRecords(List<OrderRefundRecordListResponse.Result.RefundRecord> records, boolean refreshing);
}
