package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

/** Ordering a one-to-one course: the child, the campuses that teach it and the order placed (or refused). */
public interface OtoOrderView extends BaseView {
    void showLoadError();

    void showStudents(List<StudentsResponse.Student> students);

    void showCampuses(OtoCampusResponse.ResultBean result);

    void showOrderResult(AddOrderResponse response);

    void showOrderResult(String errorMessage, AddOrderResponse response);
}
