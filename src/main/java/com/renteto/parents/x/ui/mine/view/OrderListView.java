package com.renteto.parents.x.ui.mine.view;

import android.app.Activity;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/** My orders: the children to filter by, pages of orders, cancel / delete results. */
public interface OrderListView extends BaseView {
    void showLoadingDialog(int messageRes);

    void dismissLoadingDialog();

    void toastMsg(int messageRes);

    /** null when the children could not be loaded. */
    void showStudents(List<StudentsResponse.Student> students);

    void showOrders(List<ParentOrdersResponse.Result.ParentOrder> orders, String timeLength, boolean refreshing);

    void showEmptyOrders();

    void showErrorMessage(String message);

    void showNoMore();

    void onRefreshFailed();

    void onOrderCanceled();

    void onOrderDeleted();

    void reloadOrders();

    /** Compared with Host.host: a matching event closes the screen. */
    String getOrderTag();

    Activity getViewActivity();
}
