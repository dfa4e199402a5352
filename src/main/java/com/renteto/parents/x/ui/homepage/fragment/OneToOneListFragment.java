/*
 * Lists one-to-one goods inside SearchListActivity. The list is extended by pull-up or by
 * scrolling to the end, and is reset by pull-down or by the empty page's retry. onViewCreated
 * builds the adapter and listeners but starts no fetch itself. Data is requested through
 * OneToOneFilterPresenter when search hands it a filter or when onRefreshEnd calls refresh. The
 * presenter answers through the OtoGoodsListView callbacks, which switch between the swipe layout
 * and the empty page and fill the adapter.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneFilterPresenter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.renteto.parents.ui.homepage.view.OtoGoodsListView;

import java.util.ArrayList;
import java.util.List;

public class OneToOneListFragment extends BaseFragment implements SearchListActivity.SearchFilterListener, OtoGoodsListView {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Null until onViewCreated, so search and showOtoGoods check it before use.
     */
    private OneToOneAdapter adapter;

    /**
     * Returns a new presenter from createPresenter. Every cast of presenter in this class expects
     * OneToOneFilterPresenter, so createPresenter must return that type.
     */
    @Override
    protected ViewPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_onetoone;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new OneToOneAdapter(getActivity());
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(adapter);

        // Scrolling to the end only switches the swipe layout into loading-more mode; loadMore
        // itself is called from the OnLoadMoreListener registered below.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout is GONE while the empty page shows, so showLoading is called to
                // give visible progress before refresh.
                showLoading();
                ((OneToOneFilterPresenter) presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OneToOneFilterPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((OneToOneFilterPresenter) presenter).loadMore();
            }
        });

    }

    /**
     * Clears the current rows first, so results for the previous filter do not stay on screen
     * under the new one. The filter is still handed to the presenter when the adapter does not
     * exist yet.
     */
    @Override
    public void onFilterChanged(SearchFilter filter) {
        if (null != adapter) {
            adapter.setItems(new ArrayList<GetOtoGoodsListResponse.Result.GetOtoGoods>());
        }
        ((OneToOneFilterPresenter) presenter).setFilter(filter);
    }

    @Override
    public void stopLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }


    @Override
    public void showNetworkError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMoreData() {
        // The snackbar is anchored to swipeToLoadLayout.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Only hides or shows the root view once it exists. Unlike MessageFragment, becoming visible
     * triggers no refresh here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (null != getView()) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }


    protected OneToOneFilterPresenter createPresenter() {
        return new OneToOneFilterPresenter();
    }

    /**
     * Makes the swipe layout visible and hides the empty page. With an existing adapter, refresh
     * true replaces the rows and false appends them; for example, 10 rows plus a page of 10 gives
     * 20.
     */
    @Override
    public void showOtoGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> items, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (null == adapter) {
            adapter = new OneToOneAdapter(getActivity());
            swipeTarget.setAdapter(adapter);
        } else {
            if (refresh) {
                adapter.setItems(items);
            } else {
                adapter.addItems(items);
            }
        }
    }

    /**
     * Asks the presenter to refresh again through the same refresh used by the pull-down gesture.
     */
    @Override
    public void onRefreshEnd() {
        ((OneToOneFilterPresenter)this.presenter).refresh();
    }


}
