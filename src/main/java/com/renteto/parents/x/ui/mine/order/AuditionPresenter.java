/*
 * Pages through the parent's auditions ten at a time and cancels single auditions. refresh always
 * requests page 1, and loadMore requests pageIndex. The fields refreshing, lastPageSize and
 * pageIndex link each request to its callbacks: onSuccess records how many rows came back, and
 * onTerminate passes that count to advancePage. advancePage moves pageIndex on and clears
 * refreshing. A successful cancellation changes the audition's status and posts it on RxBus.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.app.pay.model.AuditionHolder;
import com.renteto.parents.x.ui.mine.view.AuditionView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AuditionPresenter extends ViewPresenter<AuditionView> {
    public AuditionPresenter() {
    }

    private int pageIndex = 1;
    private final int pageSize = 10;//每页数据
    private boolean refreshing = false;
    private int lastPageSize = 0;
    /**
     * Sent as the status filter only when the requested status is "1". The two add(0, ...) calls
     * leave the list ordered "5", "1".
     */
    public static List<String> statusFilters = new ArrayList<String>();

    static {
        statusFilters.add(0, "1");
        statusFilters.add(0, "5");
    }


    public void refresh(String status) {
        refreshing = true;
        requestAuditions(status, 1);
    }

    public void loadMore(String status) {
        // A page shorter than pageSize counts as the last one. For example, 7 rows make loadMore
        // show no-more-data without sending a request. Before any successful request lastPageSize
        // is 0, so loadMore never requests then.
        if (lastPageSize < pageSize) {
            getView().stopLoadMore();
            getView().showNoMoreData();
        } else {
            requestAuditions(status, pageIndex);
        }
    }

    private void requestAuditions(String status, int page) {
        // Reset so that a request that fails or returns no rows leaves pageIndex unchanged and
        // blocks loadMore.
        lastPageSize = 0;
        addSubscription(ApiClient.getParentAuditions(new ParentAuditionsParams.Builder().parentId(UserSession.getParentId())
                .status("1".equals(status) ? statusFilters : null)
                .pageInfo(page, pageSize)
                .buildWithDefaultMerchantId()).subscribe(new SubscriberAdapter<ParentAuditionsResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
                getView().stopLoadMore();
            }


            @Override
            public void onErrorMessage(String msg) {
                if (refreshing) getView().onRefreshFailed();
                getView().showError(msg);
            }

            @Override
            public void onSuccess(ParentAuditionsResponse response) {
                //无数据
                if ("0".equals(response.result.total)) {
                    getView().showEmpty();
                } else {
                    getView().showAuditions(response.result.data, refreshing);
                }
                lastPageSize = response.result.data.size();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (refreshing) getView().onRefreshFailed();
            }

            @Override
            public void onTerminate() {
                super.onTerminate();
                advancePage(lastPageSize);
            }

            @Override
            public void onCancel() {
                getView().stopLoadMore();
            }
        }));
    }

    /**
     * Example: a refresh returning 10 rows sets pageIndex to 2, and a following loadMore with 10
     * rows sets it to 3. A count of 0 keeps the index. refreshing is cleared in every case.
     */
    private void advancePage(int lastCount) {
        if (lastCount == 0) {
        } else if (refreshing) {
            pageIndex = 2;
        } else {
            pageIndex += 1;
        }
        refreshing = false;
    }

    /**
     * 取消试听
     */
    public void cancelAudition(final ParentAuditionsResponse.Result.Audition audition) {
        if (audition != null) {
            getView().showToast(R.string.toast_canceling);
            addSubscription(ApiClient.cancelAudition(new CancelAuditionParams.Builder().parentId(UserSession.getParentId())
                    .auditionId(audition.id).build()).subscribe(new SubscriberAdapter<CancelAuditionResponse>() {
                @Override
                public void onSuccess(CancelAuditionResponse response) {
                    // The audition object is changed in place before it is posted, so every holder
                    // of that instance sees status "4".
                    audition.status = "4";
                    RxBus.post(new AuditionHolder(audition));
                }
            }));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        a_sub();
    }

    private void a_sub() {
    }
}
