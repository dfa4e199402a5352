package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/** Answering one homework: its task is shown, then the answer is handed in. */
public interface HomeworkUploadView extends BaseView {
    void showHomework(ChildWorkDetailsResponse.Result.Data homework);

    void showLoadFailed();

    void dismissLoading();

    void onUploadSuccess();

    void showToast(String message);
}
