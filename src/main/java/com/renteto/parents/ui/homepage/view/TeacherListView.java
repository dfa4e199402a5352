/*
 * List view that receives a teacher page with a lastPage flag and, in a separate call, the total
 * count.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface TeacherListView extends BaseListView {

    void showTeachers(List<TeachersResponse.Result.Teacher> data, boolean lastPage);

    void showTotal(int total);

}
