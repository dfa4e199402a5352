/*
 * Pages through the parent's teacher comments ten at a time. refresh and reload start over at page
 * 1, and loadMore fetches the next page. All three entry points share the paging state:
 * requestComments resets lastPageCount, onSuccess sets it to the size of the page received, and
 * onFinally passes it to updatePaging, which moves pageIndex and clears refreshing.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.ui.mine.view.TeacherCommentsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class TeacherCommentsPresenter extends ViewPresenter<TeacherCommentsView> {
    /**
     * Page to request on the next loadMore. It starts at 1 and changes only in updatePaging.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True while a request started by refresh or reload is in flight. It turns on the
     * refresh-specific error display and tells showComments whether the data came from a refresh.
     */
    private boolean refreshing = false;

    private int lastPageCount = 0;//上一次获取到的条目数量


    public void refresh() {
        getView().showLoading();
        refreshing = true;
        requestComments(1);
    }


    /**
     * Same as refresh, except that it does not show the loading indicator first.
     */
    public void reload() {
        refreshing = true;
        requestComments(1);
    }

    /**
     * Decides from the previous page alone. With pageSize 10, a last page of 10 items fetches page
     * pageIndex. A last page of 4 items, or of 0 (which includes before any load), shows no more
     * data without sending a request.
     */
    public void loadMore() {
        if (lastPageCount < pageSize) {
            getView().hideLoading();
            getView().showNoMoreComments();
        } else {
            requestComments(pageIndex);
        }
    }

    private void requestComments(int pageIndex) {
        TeacherCommentsParams.Builder builder = new TeacherCommentsParams.Builder();
        builder.parentId(UserSession.getParentId())
                .pageInfo(pageIndex, pageSize);
        // Reset before the request so it stays 0 unless onSuccess runs, which makes updatePaging
        // leave pageIndex unchanged.
        lastPageCount = 0;
        addSubscription(ApiClient.execute(builder.buildWithDefaultMerchantId())
                .subscribe(new SubscriberAdapter<TeacherCommentsResponse>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }


                    @Override
                    public void onFailure(String message) {
                        if (refreshing) {
                            getView().showRefreshError();
                        }
                        getView().showError(message);
                    }

                    @Override
                    public void onSuccess(TeacherCommentsResponse response) {
                        // A total of 0 shows the empty state, but lastPageCount is still taken
                        // from the size of the data list.
                        if (response.result.total == 0) {
                            getView().showEmpty();
                        } else {
                            getView().showComments(response.result.data, refreshing);
                        }
                        lastPageCount = response.result.data.size();
                    }

                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        if (refreshing) {
                            getView().showRefreshError();
                        }

                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePaging(lastPageCount);
                    }
                }));

    }


    /**
     * 更新分页参数，只在onFinally中修改
     *
     * @param size 本次获取到的条目数量
     */
    private void updatePaging(int size) {
        // Example: a refresh that returns 10 items sets pageIndex to 2. A loadMore for page 2 that
        // returns 4 items makes it 3, and lastPageCount 4 then stops the next loadMore.
        if (size == 0) {
            //没有更多数据了,不增加分页索引
        } else {
            if (refreshing) {
                //刷新后下一页为第2页
                pageIndex = 2;
            } else {
                pageIndex += 1;
            }

        }
        // Cleared in every case, so the next request counts as load-more unless refresh or reload
        // sets it again.
        refreshing = false;
    }

}
