package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** A homework handed in ("2") or reviewed ("3"), with the answer and the teacher's review. */
public interface HomeworkDetailView extends BaseView {
    String getHomeworkStatus();

    void showHomeworkDetail(ChildWorkDetailsResponse.Result.Data homework, String status);

    void showLoadError();

    void dismissLoading();
}
