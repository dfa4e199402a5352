/*
 * Callbacks around creating an order: a student list, the AddOrderResponse alone or with an order
 * number string, and a parameterless onComplete call.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface AddOrderView extends BaseView {

    void showAddOrderResult(String order_no, final AddOrderResponse response);

    void showStudents(List<StudentsResponse.Student> students);

    void showAddOrder(AddOrderResponse response);

    void onComplete();
}
