/*
 * Loads one homework's details for HomeworkDetailView. The request status is chosen from the
 * view's current homework status. The subscription callbacks switch the view between loading,
 * showing details and the load error.
 */
package com.renteto.parents.x.homework.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.homework.view.HomeworkDetailView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class HomeworkDetailPresenter extends ViewPresenter<HomeworkDetailView> {
    public void loadHomeworkDetail(String home_work_id, String student_id) {
        getView().showLoading();
        // The status is picked from the view: "3" sends status 3, "2" sends status 2, and any
        // other value, including null, sends no status. For example, a view reporting "1" builds
        // params holding only homework_id and student_id.
        addSubscription(ApiClient.getHomeworkDetails(TextUtils.equals("3", getView().getHomeworkStatus()) ? new HomeWorkDetailsParams.Builder().status("3").homework_id(home_work_id).student_id(student_id).build() : (TextUtils.equals("2", getView().getHomeworkStatus())) ? new HomeWorkDetailsParams.Builder().status("2").homework_id(home_work_id).student_id(student_id).build() : new HomeWorkDetailsParams.Builder().homework_id(home_work_id).student_id(student_id).build())
                .subscribe(new SubscriberAdapter<ChildWorkDetailsResponse>() {
                    @Override
                    public void onSuccess(ChildWorkDetailsResponse childWorkDetailsResponse) {
                        // The status is read from the view again when the response arrives, so it
                        // reflects the view at that moment rather than the value used for the
                        // request.
                        getView().showHomeworkDetail(childWorkDetailsResponse.result.data, getView().getHomeworkStatus());
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                      getView().dismissLoading();
                    }

                    @Override
                    public void onFailure(String reason) {
                        super.onFailure(reason);
                        getView().showLoadError();
                    }

                    @Override
                    public void onResponseError(String code, String msg) {
                       // A server-reported error only dismisses the loading indicator.
                       // showLoadError is called only from onFailure.
                       getView().dismissLoading();
                    }
                }));
    }
}
