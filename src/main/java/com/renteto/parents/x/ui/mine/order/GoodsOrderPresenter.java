/*
 * Drives the goods checkout page for items picked from the shopping cart: it loads the default
 * students, loads the sub-orders that the cart ids produce for a chosen student, and then submits
 * the order. Results flow from ApiClient through SubscriberAdapter callbacks to GoodsOrderView,
 * with showLoading before each request and hideLoading in onCompleted. Unlike loadDefaultStudents,
 * the sub-order and submit calls take the parent id from their caller instead of UserSession. A
 * Host event on RxBus whose host matches the view's host id finishes the activity.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.Host;
import com.renteto.parents.x.ui.mine.view.GoodsOrderView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

import rx.functions.Action1;

public class GoodsOrderPresenter extends ViewPresenter<GoodsOrderView> {

    /**
     * Adds the Host listener on top of the base subscriptions. Because isViewAttached is checked
     * first, an event that arrives after the view detaches is ignored.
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
     * Requests only the default students. Error and failure both show the load error, and the
     * failure branch hides the loading indicator directly as well as in onCompleted.
     */
    public void loadDefaultStudents(){
        getView().showLoading();
        StudentsParams.Builder builder = new StudentsParams.Builder();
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
     * Requests the sub-orders for the given cart ids, parent and student. A full success and a
     * partial success both go to showSubOrders, and the partial case adds the server message; a
     * failure shows the load error.
     */
    public void loadSubOrders(List<String> ids,String parentId,String studentId){
        getView().showLoading();
        GoodsOrderListParams.Builder builder = new GoodsOrderListParams.Builder();
        builder.shopping_cart_ids(ids).parentId(parentId).studentId(studentId);
        addSubscription(ApiClient.execute(builder.build())
                .subscribe(new SubscriberAdapter<SubOrderListResponse>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().showLoadError();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(SubOrderListResponse response) {
                        getView().showSubOrders(response);
                    }

                    // Empty override: an error code produces no view call here.
                    @Override
                    public void onError(String code, String message) {

                    }

                    @Override
                    public void onPartialSuccess(String errorMessage, SubOrderListResponse response) {
                        super.onPartialSuccess(errorMessage, response);
                        getView().showSubOrders(errorMessage,response);
                    }
                }));
    }

    /**
     * Places the order for the given cart ids. The address argument is sent as the type field, the
     * submit type is sent as its getValue(), and amount goes in as realAmount unchanged.
     */
    public void addOrder(String parentId, String studentId,String studentName,
                         String amount, List<String> ids, String address, CityCodes.VerifyType orderSubmitType) {
        getView().showLoading();
        AddOrderParams.Builder builder = new AddOrderParams.Builder();
        builder.parentId(parentId)
                .studentId(studentId).studentName(studentName).type(address)
                .orderSubmitType(orderSubmitType.getValue())
                .realAmount(amount).shopping_cart_ids(ids);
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

                    // Empty override: an error code produces no view call from this subscriber.
                    @Override
                    public void onError(String code, String message) {

                    }

                    // A partial success still shows the order result, together with the server's
                    // message.
                    @Override
                    public void onPartialSuccess(String errorMessage, AddOrderResponse response) {
                        super.onPartialSuccess(errorMessage, response);
                        getView().showOrderResult(errorMessage, response);
                    }
                }));
    }


}
