/*
 * Drives the order screen: it loads the parent's default students, places a rolling-course order,
 * and closes the page when a matching Host event comes over RxBus. Both requests show loading
 * first and report through the view, and the Host subscription is added alongside the inherited
 * event subscriptions.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.Host;
import com.renteto.parents.ui.homepage.view.AddOrderView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class PurchasePresenter extends ViewPresenter<AddOrderView> {
    @Override
    protected void subscribeEvents() {
        // Base subscriptions are kept; the Host listener is added after them and is held with the
        // other subscriptions via addSubscription.
        super.subscribeEvents();
        addSubscription(RxBus.toObservable(Host.class).subscribe(new Action1<Host>() {
            @Override
            public void call(Host host) {
                onHostChanged(host);
            }

            //事件属于当前页面时关闭页面
            public void onHostChanged(Host event) {
                // Checked first so getView is only reached while a view is attached.
                if(isViewAttached()){
                    // Only an event whose host equals the view's host id finishes the activity;
                    // others are ignored.
                    if (event.host.equals(getView().getPageName())) {
                        getView().getActivity().finish();
                    }
                }
            }
        }));
    }

    public void loadStudents() {
        getView().showLoading();
        // Asks only for default students, using the parent id held by UserSession.
        addSubscription(ApiClient.request(new StudentsParams.Builder()
                .parentId(UserSession.getParentId())
                .defaultOnly().build())
                .subscribe(new SubscriberAdapter<StudentsResponse>() {
                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(StudentsResponse response) {
                        getView().showStudents(response.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Failure keeps the adapter's handling and then tells the view the load is
                        // complete.
                        super.onFailure(code, msg);
                        getView().onComplete();
                    }

                    @Override
                    public void onError(String msg) {
                        // Error hides loading here as well, then signals completion like
                        // onFailure.
                        super.onError(msg);
                        getView().hideLoading();
                        getView().onComplete();
                    }
                }));
    }

    public void addOrder(String goodsId, String purchase_num, String price, String student_name,
                         String student_id, CityCodes.VerifyType verification) {
        getView().showLoading();
        // verification must be non-null because its value is read while building the request.
        addSubscription(ApiClient.request(new AddRollingOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .courseId(goodsId)
                .studentName(student_name)
                .purchaseNumber(purchase_num)
                .totalPrice(price)
                .studentId(student_id)
                .isVerification(verification.getValue())
                .build()).subscribe(new SubscriberAdapter<AddOrderResponse>() {
            // A transport error shows its message; a refused order reaches the view through
            // onResult.
            @Override
            public void onError(String message) {
                getView().showError(message);
            }

            @Override
            public void onRequestComplete() {
                super.onRequestComplete();
                getView().hideLoading();
            }

            @Override
            public void onSuccess(AddOrderResponse response) {
                getView().showAddOrder(response);
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onResult(String msg, AddOrderResponse content) {
                // Each onResult passes its message and content on to showAddOrderResult after the
                // adapter's own handling.
                super.onResult(msg, content);
                getView().showAddOrderResult(content.code, content);
            }
        }));
    }
}
