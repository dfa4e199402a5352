/*
 * Drives the one-to-one order page: it loads the parent's default students and the campuses
 * offered for a given one-to-one course, then submits the order and hands each server result to
 * OtoOrderView. Every request reads the parent id from UserSession, shows the loading indicator
 * before it starts, and is registered with addSubscription so the base presenter holds it.
 * Separately, a Host event on RxBus whose host matches the view's host id closes the activity.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddOtoOrderParams;
import com.renteto.parents.api.params.OtoCampusParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.Host;
import com.renteto.parents.x.ui.mine.view.OtoOrderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class OtoOrderPresenter extends ViewPresenter<OtoOrderView>{


    /**
     * Adds the Host listener on top of whatever the base class subscribes. The isViewAttached
     * check comes first and && short-circuits, so a late event never calls getView() on a detached
     * view.
     */
    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // 收到与当前页面对应的事件时关闭页面
        addSubscription(RxBus.toObservable(Host.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onHostEvent((Host) o);
            }
            public void onHostEvent(Host host) {
                if (isViewAttached() && host.host.equals(getView().getPageName())) {
                    getView().getActivity().finish();
                }
            }
        }));
    }

    /**
     * Fetches the campuses for the given course and student. The loading indicator is hidden in
     * onCompleted, and response.result goes straight to showCampuses with no filtering.
     */
    public void loadOtoCampus(String otoId,String studentId){
        getView().showLoading();
        OtoCampusParams.Builder builder=new OtoCampusParams.Builder();
        builder.parentId(UserSession.getParentId()).otoId(otoId).studentId(studentId);
        addSubscription(ApiClient.execute(builder.build())
                .subscribe(new SubscriberAdapter<OtoCampusResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(OtoCampusResponse response) {
                        getView().showCampuses(response.result);
                    }
                }));
    }

    /**
     * Asks only for the default students through defaultOnly. Both error and failure show the load
     * error, and the failure branch also hides the loading indicator itself, in addition to
     * onCompleted.
     */
    public void loadDefaultStudents(){
        getView().showLoading();
        StudentsParams.Builder builder=new StudentsParams.Builder();
        builder.parentId(UserSession.getParentId()).defaultOnly();
        addSubscription(ApiClient.execute(builder.build())
                .subscribe(new SubscriberAdapter<StudentsResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();

                    }

                    @Override
                    public void onSuccess(StudentsResponse response) {
                        getView().showStudents(response.result);
                    }

                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        getView().showLoadError();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().hideLoading();
                        getView().showLoadError();
                    }
                }));
    }

    /**
     * Submits the order with every value as a string, exactly as the caller passed it. money and
     * classHour are not parsed or checked here; only the parent id comes from UserSession.
     */
    public void addOtoOrder(String otoId, String otoSonId,
                            String teachingMode, String classHour, String studentId,
                            String money,String studentName,String campusId) {
        getView().showLoading();
        AddOtoOrderParams.Builder builder = new AddOtoOrderParams.Builder();
        builder.parentId(UserSession.getParentId())
                .studentId(studentId).studentName(studentName).campusId(campusId).otoId(otoId).otoSonId(otoSonId)
                .teachingMode(teachingMode).classHour(classHour)
                .money(money);
        addSubscription(ApiClient.execute(builder.build())
                .subscribe(new SubscriberAdapter<AddOrderResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }

                    // A failure hides the loading indicator and shows the load error.
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().hideLoading();
                        getView().showLoadError();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse response) {
                        getView().showOrderResult(response);
                    }

                    // A partial success still shows the order result, and passes the server
                    // message with the response so the view can show both.
                    @Override
                    public void onPartialSuccess(String errorMessage, AddOrderResponse response) {
                        super.onPartialSuccess(errorMessage, response);
                        getView().showOrderResult(errorMessage, response);
                    }

                    // Empty override, so an error code from the server reaches no view method
                    // here.
                    @Override
                    public void onError(String code, String message) {

                    }
                }));
    }
}
