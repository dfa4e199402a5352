/*
 * Requests one teacher's details by id and hands the result to the view, or the failure message to
 * its error display.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.ui.homepage.view.TeacherDetailView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** Loads one teacher's details. */
public class TeacherDetailPresenter extends ViewPresenter<TeacherDetailView> {

    public void loadTeacherDetail(String teacherId) {
        // The request carries only the teacher id, and the subscription is registered with the
        // presenter base through addSubscription.
        addSubscription(ApiClient.request(new TeacherDetailParams.Builder().teacherId(teacherId).build())
                .subscribe(new SubscriberAdapter<TeacherDetailResponse>() {
                    @Override
                    public void onSuccess(TeacherDetailResponse response) {
                        // Only the result part of the response reaches the view.
                        getView().showTeacherDetail(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The failure code is dropped and only the message is shown.
                        getView().showError(message);
                    }
                }));
    }
}
