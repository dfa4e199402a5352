/*
 * Receives teacher lists plus paired start and end calls for refresh and for load, as
 * GoodsPageView does for goods.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface TeacherPageView extends BaseView {

    void showTeachers(List<TeachersResponse.Result.Teacher> data);

    void onRefreshStart();

    void onRefreshEnd();

    void onLoadStart();

    void onLoadEnd();
}
