/*
 * Runs the filtered one-to-one course list for an OtoGoodsListView, ten courses per page.
 * setFilter must be called before refresh or loadMore, because the filter field starts null and
 * fetchCourses reads from it. setFilter and refresh request page 1 with refreshing set, and
 * loadMore requests the stored page only after a full page. The callbacks record the result size
 * in lastCount, and onComplete hands it to advancePage, which moves the page on and clears
 * refreshing. A NamedHolder listener on RxBus ends the view's refresh state when a matching event
 * arrives.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.NamedHolder;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.OtoGoodsListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class OneToOneFilterPresenter extends ViewPresenter<OtoGoodsListView> {
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Null until setFilter runs; refresh and loadMore pass it straight to fetchCourses.
     */
    private SearchFilter filter;

    public OneToOneFilterPresenter() {

    }

    /**
     * Size of the last result, reset to 0 before each request; loadMore compares it with pageSize.
     */
    private int lastCount = 0;

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        addSubscription(RxBus.toObservable(NamedHolder.class)
                .subscribe(new Action1<NamedHolder>() {
                    @Override
                    public void call(NamedHolder namedHolder) {
                        // Uses the view only while attached, and reacts only to events whose name
                        // equals "1" by calling onRefreshEnd.
                        if (isViewAttached() && namedHolder.name.equals("1")) {
                            getView().onRefreshEnd();
                        }
                    }
                }));
    }

    public void setFilter(SearchFilter filter) {
        getView().showLoading();
        // A null argument is replaced by a default filter, which is then both stored and
        // requested.
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().build();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        refreshing = true;
        // Requests with the argument itself; the copy kept in the field serves later refresh and
        // loadMore calls.
        fetchCourses(filter, 1);
    }

    public void refresh() {
        refreshing = true;
        fetchCourses(filter, 1);
    }


    public void loadMore() {
        // Fewer than 10 items last time ends paging: e.g. 3 items calls hideLoading and showNoMoreData
        // and sends nothing.
        if (lastCount < pageSize) {
            getView().hideLoading();
            getView().showNoMoreData();
        } else {
            fetchCourses(filter, page);
        }
    }

    private void fetchCourses(SearchFilter filter, final int page) {
        GetOtoGoodsListParams.Builder builder = new GetOtoGoodsListParams.Builder();
        String levelId = null;
        // No level info means the request carries a null level id.
        if (filter.getLevelInfo() != null) {
            levelId = filter.getLevelInfo().getLevel();
        }
        builder.getOtoGoodsList(filter.getCategoryId(), levelId, filter.getSubjectId(),UserSession.getParentId(), filter.getSort())
                .pageInfo(page, pageSize);
        lastCount = 0;
        addSubscription(ApiClient.request(builder.build())
                .subscribe(new SubscriberAdapter<GetOtoGoodsListResponse>() {

                    @Override
                    public void onStart() {
                        getView().onRequestStart();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().stopLoading();
                        }
                        getView().showNetworkError();
                    }

                    @Override
                    public void onNext(GetOtoGoodsListResponse response) {
                        // Only a first page with a total of zero shows the empty state; later
                        // pages always go to showOtoGoods, even when empty.
                        if (response.result.total == 0 && page == 1) {
                            getView().showEmptyPage();
                        } else {
                            getView().showOtoGoods(response.result.data, refreshing);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        super.onFail(code, message);
                        if (refreshing) {
                            // On failure only the refresh indicator is cleared, and only if this
                            // request was a refresh.
                            getView().stopLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Paging state changes only here, using the count that onNext stored.
                        advancePage(lastCount);
                    }


                }));
    }

    // Moves on to the next page only when the last request returned items.
    private void advancePage(int lastCount) {
        if (lastCount != 0) {
            if (refreshing) {
                // A refresh that returned items sets the next page to 2, since page 1 was just
                // loaded; e.g. refresh then loadMore asks for page 2, then 3.
                page = 2;
            } else {
                page++;
            }
        }
        refreshing = false;
    }
}
