package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/** Checking out course goods: the child, the goods to order and the order placed (or refused). */
public interface GoodsOrderView extends BaseView {
    void showLoadError();

    void showStudents(List<StudentsResponse.Student> students);

    void showSubOrders(SubOrderListResponse response);

    void showSubOrders(String errorMessage, SubOrderListResponse response);

    void showOrderResult(AddOrderResponse response);

    void showOrderResult(String errorMessage, AddOrderResponse response);
}
