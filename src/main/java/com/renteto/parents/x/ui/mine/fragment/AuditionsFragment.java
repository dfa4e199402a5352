/*
 * One tab page of the parent's auditions, filtered by an optional status argument. The presenter
 * loads pages and answers through the AuditionView callbacks, which clear or extend the list
 * shared with the adapter and stop the swipe indicators. Pull to refresh and load-more go back to
 * the presenter with the same status. Bus events for a cancelled audition either drop or update
 * its row, and the page reloads when it comes back into view after the first time.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.app.pay.model.AuditionHolder;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.AuditionAdapter;
import com.renteto.parents.x.ui.mine.order.AuditionPresenter;
import com.renteto.parents.x.ui.mine.view.AuditionView;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/** One tab of my auditions: all of them, or (AUDITIONS_STATUS "1") those still to come. */
public class AuditionsFragment extends BasePresenterFragment implements AuditionView, AuditionAdapter.AuditionListener {
    /**
     * The same list object is given to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private final List<ParentAuditionsResponse.Result.Audition> auditions = new ArrayList<>();
    private AuditionAdapter adapter;
    private SwipeToLoadLayout swipe;
    private String status;
    /**
     * False until the first onResume, so the load already started in initViews is not repeated.
     */
    private boolean resumed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditions_orders;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new AuditionPresenter();
    }

    private AuditionPresenter auditionPresenter() {
        return (AuditionPresenter) presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // No arguments, or no key, gives a null status, which the presenter receives as is.
        status = getArguments() == null ? null : getArguments().getString("AUDITIONS_STATUS");
        // The adapter shares the auditions list and calls back onCancel and onRedo on this
        // fragment.
        adapter = new AuditionAdapter(auditions, this);
        ((ListView) findView(R.id.swipe_target)).setAdapter(adapter);
        swipe = (SwipeToLoadLayout) findView(R.id.swipToLoadLayout);
        // A pull restarts from the first page with the same status filter.
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                auditionPresenter().refresh(status);
            }
        });
        // Load-more appends the next page with the same filter.
        swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                auditionPresenter().loadMore(status);
            }
        });
        // Registered through addSubscription so it is kept with the fragment's other
        // subscriptions.
        addSubscription(RxBus.toObservable(AuditionHolder.class).subscribe(new Action1<AuditionHolder>() {
            @Override
            public void call(AuditionHolder holder) {
                // A cancelled audition leaves the "to come" tab and changes its row in the other.
                if ("1".equals(status)) {
                    adapter.removeAudition(holder.audition);
                } else {
                    adapter.updateAudition(holder.audition);
                }
            }
        }));
        // Shows the loading state first; showAuditions, showEmpty or onRefreshFailed replaces it.
        statusHelper.showLoading();
        auditionPresenter().refresh(status);
    }

    /**
     * Reload hook from the base class, using the same status as every other load.
     */
    @Override
    protected void refreshData() {
        auditionPresenter().refresh(status);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An audition booked from here (redo) shows when the tab comes back.
        if (resumed) {
            auditionPresenter().refresh(status);
        }
        resumed = true;
    }

    /**
     * refreshing true replaces the list, and false appends; with 10 rows shown, a next page of 10
     * gives 20.
     */
    @Override
    public void showAuditions(List<ParentAuditionsResponse.Result.Audition> list, boolean refreshing) {
        statusHelper.showContent();
        swipe.setRefreshing(false);
        if (refreshing) {
            auditions.clear();
        }
        auditions.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the rows before switching to the empty state so none remain from an earlier load.
     */
    @Override
    public void showEmpty() {
        swipe.setRefreshing(false);
        auditions.clear();
        adapter.notifyDataSetChanged();
        statusHelper.showEmpty();
    }

    @Override
    public void showNoMoreData() {
        showToast(R.string.toast_no_more_orders);
    }

    @Override
    public void stopLoadMore() {
        swipe.setLoadingMore(false);
    }

    /**
     * The error page shows only when nothing is loaded; otherwise the old rows stay and only the
     * spinner stops.
     */
    @Override
    public void onRefreshFailed() {
        swipe.setRefreshing(false);
        if (auditions.isEmpty()) {
            statusHelper.showError();
        }
    }

    @Override
    public void onCancel(ParentAuditionsResponse.Result.Audition audition) {
        // Only asks the presenter; the row changes when the cancel event arrives on the bus.
        auditionPresenter().cancelAudition(audition);
    }

    @Override
    public void onRedo(ParentAuditionsResponse.Result.Audition audition) {
        // Started from this fragment, so on return onResume reloads the list and the new booking
        // appears.
        AddAuditionActivity.start(this, audition.goods_id, audition.goods_name);
    }
}
