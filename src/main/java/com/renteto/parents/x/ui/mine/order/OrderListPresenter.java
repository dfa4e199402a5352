/*
 * Loads the parent's orders page by page, filtered by student, order status and an optional course
 * type, and handles deleting and cancelling orders. selectStudent and refreshOrders restart at
 * page 1 with refreshing set. loadMoreOrders asks for the next page only when the previous one
 * came back full. fetchOrders and updatePageIndex keep pageIndex, loadedCount and refreshing in
 * step across these calls. subscribeEvents listens on RxBus so that events posted elsewhere reload
 * the list or close the screen.
 */
package com.renteto.parents.x.ui.mine.order;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.PriceFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.app.pay.model.Host;
import com.renteto.parents.app.pay.model.NamedValue;
import com.renteto.parents.app.pay.model.Status;
import com.renteto.parents.x.ui.mine.view.OrderListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

import rx.functions.Action1;

public class OrderListPresenter extends ViewPresenter<OrderListView> {
    /**
     * Page to request on the next loadMoreOrders; it becomes 2 after a non-empty refresh and grows
     * by one after each non-empty load-more.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True while a page-1 request started by selectStudent or refreshOrders is outstanding;
     * updatePageIndex clears it. It decides whether failures call onRefreshFailed and which branch
     * sets pageIndex.
     */
    private boolean refreshing = false;
    /**
     * Number of orders in the last successful reply; it is reset to 0 when a request starts, so a
     * request that never reaches onSuccess leaves it at 0.
     */
    private int loadedCount = 0;

    /**
     * Index and student of the current filter; -1 and null match no real selection, so a first
     * call with a real index counts as a change.
     */
    private int selectedIndex = -1;
    private StudentsResponse.Student selectedStudent = null;

    /**
     * 加载孩子
     */
    public void loadStudents() {
        getView().showLoading();
        addSubscription(ApiClient.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build()).subscribe(new SubscriberAdapter<StudentsResponse>() {
            @Override
            public void onSuccess(StudentsResponse response) {
                getView().showStudents(response.result);
            }

            @Override
            public void onResponseError(String code, String message) {
                // All three failure callbacks pass null, so the view gets the same call whether
                // the request failed, the server rejected it or there was no network.
                getView().showStudents((List<StudentsResponse.Student>) null);
            }

            @Override
            public void onError(String message) {
                getView().showStudents((List<StudentsResponse.Student>) null);
            }

            @Override
            public void onNetworkUnavailable() {
                getView().showStudents((List<StudentsResponse.Student>) null);
            }
        }));
    }

    public void selectStudent(int index, StudentsResponse.Student student, int type) {
        boolean changed = false;
        // A change is either a different index or a different student, where two students are
        // compared by id. Example: going from index 0 to 0 with both students having id "a" is no
        // change and triggers no request, while null to non-null counts as a change.
        changed = changed || index != selectedIndex;
        if (student == null && selectedStudent == null) {
            changed = changed || false;
        } else if (student != null && selectedStudent == null) {
            changed = changed || true;
        } else if (student == null && selectedStudent != null) {
            changed = changed || true;
        } else {
            changed = changed || !TextUtils.equals(student.id, selectedStudent.id);
        }

        if (changed) {
            getView().showLoading();
            selectedIndex = index;
            try {
                selectedStudent = (StudentsResponse.Student) student.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Setting refreshing before fetching page 1 makes updatePageIndex reset pageIndex to
            // 2, and lets failures report onRefreshFailed.
            refreshing = true;
            fetchOrders(index, student, 1, type);
        }
    }

    /**
     * Always fetches page 1 with refreshing set, with no change check, unlike selectStudent.
     */
    public void refreshOrders(int index, StudentsResponse.Student student, int type) {
        refreshing = true;
        fetchOrders(index, student, 1, type);

    }

    public void loadMoreOrders(int status, StudentsResponse.Student student, int type) {
        // A last reply shorter than pageSize means there is no further page. Example: the first
        // page returns 10 orders, so the next call asks for page 2; if that returns 4, loadedCount
        // is 4 and the following call shows "no more" without a request. A failed request leaves
        // loadedCount at 0 and also lands here.
        if (loadedCount < pageSize) {
            getView().dismissLoadingDialog();
            getView().showNoMore();
        } else {
            fetchOrders(status, student, pageIndex, type);
        }
    }

    /**
     * 获取订单列表
     *
     * @param status  订单状态
     * @param student 学生
     * @param page    页索引
     * @param type    课程类型
     */
    private void fetchOrders(int status, StudentsResponse.Student student, int page, int type) {
        ParentOrdersParams.Builder builder = new ParentOrdersParams.Builder();
        // type 0 omits the course-type filter; any other value is sent as its decimal string, so 3
        // becomes "3".
        if (type != 0) {
            builder.parentId(UserSession.getParentId())
                    .studentId(student == null ? null : student.id)
                    .courseType("" + type)
                    .status(status)
                    .pageInfo(page, pageSize);
        } else {
            builder.parentId(UserSession.getParentId())
                    .studentId(student == null ? null : student.id)
                    .status(status)
                    .pageInfo(page, pageSize);
        }
        loadedCount = 0;
        addSubscription(ApiClient.getParentOrders(builder.buildWithDefaultMerchantId())
                                .subscribe(new SubscriberAdapter<ParentOrdersResponse>() {

                                    @Override
                                    public void onFinish() {
                                        getView().hideLoading();
                                        getView().dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // The error message is shown for every failure, but
                                        // onRefreshFailed only for a page-1 request.
                                        if (refreshing) {
                                            getView().onRefreshFailed();
                                        }
                                        getView().showErrorMessage(message);
                                    }

                                    @Override
                                    public void onSuccess(ParentOrdersResponse response) {
                                        // Only an empty first page shows the empty state; an empty
                                        // later page goes to showOrders with an empty list.
                                        if (response.result.total == 0 && page == 1) {
                                            getView().showEmptyOrders();
                                        } else {
                                            // refreshing is passed so the view can tell a page-1
                                            // batch from a following page.
                                            getView().showOrders(response.result.data, PriceFormatter.formatTimeLength(response.result.time_length), refreshing);
                                        }
                                        // Stored after display; onComplete later uses it to
                                        // advance pageIndex.
                                        loadedCount = response.result.data.size();
                                    }

                                    @Override
                                    public void onResponseError(String code, String message) {
                                        super.onResponseError(code, message);
                                        if (refreshing) {
                                            getView().onRefreshFailed();
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        // Paging advances only here, after the reply has set
                                        // loadedCount.
                                        updatePageIndex(loadedCount);
                                    }

                                    @Override
                                    public void onFailed() {
                                        super.onFailed();
                                        getView().dismissLoadingDialog();

                                    }
                                }));
    }

    /**
     * 更新页码
     *
     * @param loadedCount 已加载条目数量
     */
    private void updatePageIndex(int loadedCount) {
        // An empty reply leaves pageIndex unchanged, so the same page is requested again;
        // refreshing is cleared either way. Example: a refresh returning 10 orders sets pageIndex
        // to 2, and a load-more returning 10 raises it to 3.
        if (loadedCount != 0) {
            if (refreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        refreshing = false;
    }

    public void deleteOrder(String orderId) {
        getView().showLoadingDialog(R.string.toast_order_deleting);
        addSubscription(ApiClient.deleteOrder(new DeleteOrderParams.Builder()
                                .parentId(UserSession.getParentId())
                                .orderId(orderId)
                                .build())
                                .subscribe(new SubscriberAdapter<DeleteOrderResponse>() {
                                    @Override
                                    public void onSuccess(DeleteOrderResponse response) {
                                        getView().toastMsg(R.string.toast_order_delete_success);
                                        getView().onOrderDeleted();
                                    }
                                }));
    }

    public void cancelOrder(String orderId) {
        getView().showLoadingDialog(R.string.toast_order_canceling);
        addSubscription(ApiClient.cancelOrder(new CancelOrderParams.Builder()
                                .parentId(UserSession.getParentId())
                                .orderId(orderId)
                                .build())
                                .subscribe(new SubscriberAdapter<CancelOrderResponse>() {
                                    @Override
                                    public void onSuccess(CancelOrderResponse response) {
                                        getView().toastMsg(R.string.toast_order_cancel_success);
                                        getView().onOrderCanceled();
                                    }

                                    @Override
                                    public void onResponseError(String code, String message) {
                                        // A response error with this exact code is handled exactly
                                        // like a successful cancel; any other code gets
                                        // SubscriberAdapter's default handling.
                                        if ("API_COMMON_002".equals(code)) {
                                            getView().toastMsg(R.string.toast_order_cancel_success);
                                            getView().onOrderCanceled();
                                        } else {
                                            super.onResponseError(code, message);
                                        }
                                    }
                                }));

    }

    /**
     * Each handler checks isViewAttached first, because RxBus events can arrive while no view is
     * attached.
     */
    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        addSubscription(RxBus.toObservable(Status.class).subscribe(new Action1<Status>() {
            @Override
            public void call(Status status) {
                // Status events with a non-null message, and every NamedValue event, make the view
                // reload its orders.
                if (isViewAttached() && status.message != null) {
                    getView().reloadOrders();
                }
            }
        }));

        addSubscription(RxBus.toObservable(NamedValue.class).subscribe(new Action1<NamedValue>() {
            @Override
            public void call(NamedValue namedValue) {
                if (isViewAttached()) {
                    getView().reloadOrders();
                }
            }
        }));

        addSubscription(RxBus.toObservable(Host.class).subscribe(new Action1<Host>() {
            @Override
            public void call(Host host) {
                // A Host event finishes the hosting activity only when its host equals the view's
                // order tag, so other order screens ignore it.
                if (isViewAttached() && host.host.equals(getView().getOrderTag())) {
                    getView().getViewActivity().finish();
                }
            }
        }));
    }
}
