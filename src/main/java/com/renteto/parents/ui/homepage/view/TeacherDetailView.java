/*
 * One callback that passes a TeacherDetailResponse.Result to the implementer.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface TeacherDetailView extends BaseView {

    void showTeacherDetail(TeacherDetailResponse.Result result);

}
