/*
 * Fetches the current parent's students for StudentsView and listens on RxBus for
 * HomeworkTagHolder events. Both the event stream and the request are registered through
 * addSubscription from ViewPresenter.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.homework.model.HomeworkTagHolder;
import com.renteto.parents.x.homework.view.StudentsView;
import com.renteto.parents.x.utils.rx.SimpleSubscriber;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class StudentsPresenter extends ViewPresenter<StudentsView> {
    @Override
    protected void subscribeEvents() {
        // onNext receives a plain Object and casts it to HomeworkTagHolder. Handling checks
        // isViewAttached before touching the view.
        addSubscription(RxBus.toObservable(HomeworkTagHolder.class).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object event) {
                handleTag((HomeworkTagHolder) event);
            }

            public void handleTag(HomeworkTagHolder event) {
                if (isViewAttached()) {
                }
            }
        }));
    }

    public void loadStudents() {
        // The parent id is read from UserSession at call time, so each call uses whichever parent
        // is current.
        addSubscription(ApiClient.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new SubscriberAdapter<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse studentsResponse) {
                        // A null or empty result leaves the view untouched, so showStudents is
                        // only ever called with at least one student.
                        if (studentsResponse.result != null && studentsResponse.result.size() != 0) {
                            getView().showStudents(studentsResponse.result);
                        }
                    }

                    // The remaining callbacks only defer to SubscriberAdapter, so a failure or
                    // error response causes no change to the view here.
                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }

                    @Override
                    public void onResponseError(String code, String msg) {
                        super.onResponseError(code, msg);
                    }

                    @Override
                    public void onFailure(String reason) {
                        super.onFailure(reason);
                    }
                }));
    }
}
