package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/**
 * Callbacks for the paged refund list: a page that replaces or extends the list, an empty page, no
 * further pages, a failed refresh, and two loading-end signals.
 */
public interface OrderRefundListView extends BaseView {
    void dismissLoading();

    void finishLoading();

    void onRefreshFailed();

    void showEmptyPage();

    void showNoMoreData();

    void showRefunds(List<OrderRefundListResponse.Result.Refund> refunds, boolean refreshing);
}
