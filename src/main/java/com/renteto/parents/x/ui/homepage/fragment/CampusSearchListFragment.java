/*
 * Shows a paged list of campus search results inside SearchListActivity and hands every data
 * request to a SearchCampusPresenter held in the inherited presenter field. Pull-to-refresh, the
 * empty page's retry and filter changes call refresh or reload, while pull-up and near-end
 * scrolling lead to loadMore. The presenter answers through the CampusListView callbacks, which
 * switch between the list container and the empty page and feed campusAdapter. All listeners are
 * wired once in onViewCreated.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.SearchCampusPresenter;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.CampusListAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.CampusListView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.util.List;

import rx.functions.Action1;

public class CampusSearchListFragment extends BaseFragment
        implements SearchListActivity.SearchFilterListener, CampusListView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Created lazily by the first showCampuses call, so it stays null until data arrives;
     * applyFilter checks for null for this reason.
     */
    private CampusListAdapter campusAdapter;

    @Override
    protected ViewPresenter createPresenter() {
        return createCampusPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_campus;
    }

    /**
     * Factory behind createPresenter. Every cast of presenter in this class expects the object it
     * returns, so an override must still return a SearchCampusPresenter.
     */
    protected SearchCampusPresenter createCampusPresenter() {
        return new SearchCampusPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 校区列表项点击
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget)
                .compose(RxTransformers.<AdapterViewItemClickEvent>clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent listViewItemClickEvent) {
                        CampusDetailActivity.start(CampusSearchListFragment.this, ((SearchCampusResponse.Result.Campus) campusAdapter.getItem(listViewItemClickEvent.position())).id);
                    }
                }));

        // 自动加载
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.LoadMoreScrollListener(10) {

            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // 空页面的刷新
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // showLoading runs before refresh so the retry gives feedback while the request is
                // pending; the pull-to-refresh path below calls refresh alone.
                showLoading();
                ((SearchCampusPresenter) presenter).refresh();
            }
        });

        // 下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SearchCampusPresenter) presenter).refresh();
            }
        });
        // 上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((SearchCampusPresenter) presenter).loadMore();
            }
        });
    }

    @Override
    public void onFilterChanged(SearchFilter filter) {
        // Rows are cleared only when the adapter already exists. The new filter is reloaded either
        // way, and the results come back through showCampuses.
        if (campusAdapter != null) {
            campusAdapter.replaceItems(null);
        }
        ((SearchCampusPresenter) presenter).reload(filter);
    }

    @Override
    public void stopRefreshing() {
        // Both flags are cleared because this one callback ends a pull-to-refresh and a load-more
        // request alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showCampuses(List<SearchCampusResponse.Result.Campus> items, boolean fromRefreshing) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first result always builds the adapter, whatever fromRefreshing says. After that, a
        // refresh replaces the rows and scrolls to the top, while a page appends. Example: 10 rows
        // are shown and loadMore delivers 10 more, giving 20; a pull-to-refresh that then delivers
        // 10 leaves 10 rows with row 0 selected.
        if (campusAdapter == null) {
            campusAdapter = new CampusListAdapter(items);
            swipeTarget.setAdapter(campusAdapter);
        } else if (fromRefreshing) {
            campusAdapter.replaceItems(items);
            swipeTarget.setSelection(0);
        } else {
            campusAdapter.appendItems(items);
        }
    }

    @Override
    public void showEmpty() {
        // Hides the list container and shows the empty page, whose retry listener starts a fresh
        // refresh.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMoreCampuses() {
        // Shows only a short Snackbar; the rows already loaded stay as they are.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null until the view exists, so a hint that arrives earlier only updates the
        // base state. Otherwise the whole root is hidden while this page is not the visible one.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
