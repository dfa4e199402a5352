/*
 * Fetches the current parent's students and shows either the list or an empty state. loadStudents
 * opens a loading dialog, builds the request from the parent id held in UserSession, and reacts to
 * the reply through SubscriberAdapter callbacks registered with addSubscription.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.ChildrenCoursesView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class StudentListPresenter extends ViewPresenter<ChildrenCoursesView> {
    public void loadStudents() {
        getView().showLoading(R.string.toast_loading);
        addSubscription(ApiClient.getStudents(new StudentsParams.Builder()
                                .parentId(UserSession.getParentId())
                                .build())
                                .subscribe(new SubscriberAdapter<StudentsResponse>() {
                                    @Override
                                    public void onSuccess(StudentsResponse response) {
                                        getView().hideLoading();
                                        // A null result and an empty list are handled the same
                                        // way, so showStudents only ever receives a list with at
                                        // least one student.
                                        if (response.result == null || response.result.size() == 0) {
                                            getView().showEmpty();
                                        } else {
                                            getView().showChildren(response.result);
                                        }
                                    }

                                    @Override
                                    public void onNetworkUnavailable() {
                                        // Each failure callback only closes the loading dialog
                                        // opened at the top of loadStudents; no error view or
                                        // message is shown from here.
                                        getView().hideLoading();
                                    }

                                    @Override
                                    public void onResponseError(String code, String message) {
                                        getView().hideLoading();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        getView().hideLoading();
                                    }
                                }));
    }
}
