/*
 * Shows a paged list of finished live streams and swaps between that list and an empty or error
 * page. initData builds the RecyclerView and adapter, wires the listeners, then asks the presenter
 * for the first page. The presenter answers through showFinishedLive, showEmpty, showError and
 * onLoadEnd. Pull-to-refresh, pull-up, the empty page's retry and reaching the list bottom all
 * lead to the presenter's refresh or loadMore. Tapping an item opens the course plan screen for
 * that item's goods and student ids.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.adapter.FinishLiveStreamAdapter;
import com.renteto.parents.x.ui.homepage.presenter.FinishLiveStreamPresenter;
import com.renteto.parents.ui.homepage.view.LiveFinishView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class FinishLiveStreamFragment extends BasePresenterFragment implements LiveFinishView {


    /**
     * These views are filled in by FinishLiveStreamFragment$$ViewBinder after the layout is
     * inflated, and are set back to null on unbind.
     */
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created in initRecyclerView; it must exist before initListeners registers the item click
     * listener on it.
     */
    private FinishLiveStreamAdapter adapter;

    @Override
    protected ViewPresenter createBasePresenter() {
        // The base class obtains its presenter here, so a subclass can override createPresenter to
        // supply another FinishLiveStreamPresenter; the casts below assume the presenter is one.
        return createPresenter();
    }

    protected FinishLiveStreamPresenter createPresenter() {
        return new FinishLiveStreamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finishe_live_stream;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order is required: initListeners calls adapter.setOnLiveStreamClickListener, which
        // would throw a NullPointerException if the adapter were not created first.
        initRecyclerView();
        initListeners();
        ((FinishLiveStreamPresenter) presenter).loadData();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new FinishLiveStreamAdapter();
        swipeTarget.setAdapter(adapter);
    }

    private void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FinishLiveStreamPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((FinishLiveStreamPresenter) presenter).loadMore();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // The retry starts from the empty page while the swipe layout is hidden, so its
                // refresh header cannot show progress, and the fragment's own loading indicator is
                // used instead.
                showLoading();
                ((FinishLiveStreamPresenter) presenter).refresh();
            }
        });
        // Start loading the next page automatically once the list is scrolled to its end
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                // This only puts the layout into its loading-more state, and the load-more
                // listener above then calls presenter.loadMore, so scrolling to the end and
                // pulling up share one path.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setOnLiveStreamClickListener(new FinishLiveStreamAdapter.OnLiveStreamClickListener() {
            @Override
            public void onItemClick(FinishLiveStreamResponse.Result.Data data) {
                // The goods id is passed before the student id, in the order
                // LookCoursePlanActivity.start takes them.
                LookCoursePlanActivity.start(getActivity(),data.getGoods_id(),data.getStudent_id());
            }
        });
    }

    /**
     * There is nothing to update at load start, because the swipe layout already shows its own
     * indicator for the gesture that began the load.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {
        // Both indicators are cleared because this callback does not say whether a refresh or a
        // load-more has just finished.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showFinishedLive(FinishLiveStreamResponse response, boolean isLoadMore) {
        // The list is made visible again in case an earlier showError or showEmpty hid it.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // A further page is appended, a first page replaces the list
        if (isLoadMore) {
            adapter.addData(response.getResult().getData());
        } else {
            adapter.setData(response.getResult().getData());
        }
    }

    @Override
    public void showError() {
        // The whole swipe layout is hidden, so the pull gestures are unavailable and recovery goes
        // only through the empty page's refresh listener.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();

    }
}
