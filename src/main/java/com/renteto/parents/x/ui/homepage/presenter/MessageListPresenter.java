/*
 * Lists the user's messages page by page for a PushCourseView, and deletes single messages.
 * refresh requests page 1 with refreshing set, and loadMore requests the stored page only after a
 * full page of 15. Each fetch first clears Totals.first and posts a new Totals event on RxBus. It
 * then asks for messages using the session user id, the account id and "1". Results go through
 * onNext into lastCount, and onComplete passes that count to advancePage, which moves the page on
 * and clears refreshing. deleteMessage is a separate request whose only effect on the view is to
 * report the position on success.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.params.UpMessageParams;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.api.response.UpMessageResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.homepage.view.PushCourseView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class MessageListPresenter extends ViewPresenter<PushCourseView> {
    private int page = 1;
    private final int pageSize = 15;
    private boolean refreshing = false;
    /**
     * Item count of the last page received; loadMore compares it with pageSize to decide whether
     * to request again.
     */
    private int lastCount = 0;

    public MessageListPresenter() {

    }

    public void refresh() {
        getView().showLoading();
        refreshing = true;
        fetchMessages(1);
    }

    public void loadMore() {
        // e.g. a last page of 12 items ends paging: the view gets onStartLoading then onLoadEnd
        // and no request is sent.
        if (lastCount < pageSize) {
            getView().onStartLoading();
            getView().onLoadEnd();
        } else {
            fetchMessages(page);
        }
    }

    private void fetchMessages(final int page) {
        // Runs on every fetch, including loadMore, so the Totals event is posted before each page
        // request.
        Totals.first = null;
        RxBus.post(new Totals());
        GetMessageListParams params = new GetMessageListParams.Builder()
                .getMessage(UserSession.getParentId(), "1", AppConfig.getAccountId())
                .pageInfo(page, pageSize)
                .build();
        // Reset here so that a request which delivers no result leaves loadMore treating the list
        // as finished.
        lastCount = 0;
        addSubscription(ApiClient.request(params)
                .subscribe(new SubscriberAdapter<GetMessageListResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().onStartLoading();
                    }

                    @Override
                    public void onNext(GetMessageListResponse response) {
                        // page here is the requested page captured from the parameter, not the
                        // field; only an empty first page hides loading instead of showing data.
                        if (response.result.total == 0 && page == 1) {
                            getView().hideLoading();
                        } else {
                            getView().showPushCourses(response.result.data, refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // When a refresh fails, the empty state is shown before the error message.
                        if (refreshing) {
                            getView().showEmpty();
                        }
                        getView().showError(message);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        super.onFail(code, message);
                        if (refreshing) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        // A request that ends with no page loaded yet (the page field still 1)
                        // leaves the view in its empty state.
                        if (MessageListPresenter.this.page == 1)
                            getView().showEmpty();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        advancePage(lastCount);
                    }


                }));
    }

    // Moves on to the next page only when the last request returned items.
    private void advancePage(int lastCount) {
        if (lastCount != 0) {
            if (refreshing) {
                // A refresh that returned items sets the next page to 2, since page 1 was just
                // loaded; e.g. refresh, then loadMore twice, requests pages 1, 2, 3.
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }


    /**
     * Marks one message deleted by sending isDelete "1" with the session user id and mess_id;
     * position is only passed back to the view.
     */
    public void deleteMessage(String mess_id, final int position) {
        UpMessageParams params = new UpMessageParams.Builder()
                .build(UserSession.getParentId(), mess_id)
                .isDelete("1")
                .build();
        addSubscription(ApiClient.request(params)
                .subscribe(new SubscriberAdapter<UpMessageResponse>() {
                    @Override
                    public void onNext(UpMessageResponse response) {
                        // Only a response whose code equals "API_COMM_001" triggers showCount; any
                        // other code gives no view update.
                        if (response.code.equals("API_COMM_001")) {
                            getView().showCount(position);
                        }
                    }
                }));
    }
}
