/*
 * Lists the teachers found by the search screen and lets the user open one. SearchListActivity
 * drives it through onSearch and onFilter, which clear the current rows and hand the filter to the
 * presenter. The presenter answers through the TeacherListView methods, saying whether new rows
 * replace or extend the list. Pull-to-refresh, the empty page's retry and the swipe layout's
 * load-more state each call back into the presenter, and finishLoading ends whichever indicator is
 * running. The presenter reads back the last total through getTotal.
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
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.TeacherListAdapter2;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherSearchListPresenter;
import com.renteto.parents.ui.homepage.view.TeacherListView;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

import rx.functions.Action1;

public class TeacherSearchListFragment extends BaseFragment implements SearchListActivity.SearchFilterHost, TeacherListView {


    @Bind(R.id.swipe_target)
    ListView swipeTarget;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Holds the total last reported through showTotal, not a page index, and getTotal returns it
     * unchanged. It is 0 until the first showTotal call.
     */
    private int page = 0;

    /**
     * Read once from the arguments and passed to the adapter when it is created.
     */
    private boolean campusSearch;

    /**
     * Null until the first showTeachers call, which is why onSearch and onFilter check it before
     * clearing.
     */
    private TeacherListAdapter2 adapter;

    @Override
    protected ViewPresenter createPresenter() {
        // Goes through newPresenter, and every call site casts presenter to
        // TeacherSearchListPresenter, so an override must return that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_teacher;
    }

    protected TeacherSearchListPresenter newPresenter() {
        return new TeacherSearchListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Defaults to false when the flag is absent.
            campusSearch = getArguments().getBoolean("CAMPUS_SEARCH_RESULT", false);
        }
        //每个点击
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The emitted object is cast to AdapterViewItemClickEvent, and its
                        // position() value indexes the adapter. That index is used for both id
                        // arguments. Rows can only exist after showTeachers has created the
                        // adapter.
                        AdapterViewItemClickEvent event = (AdapterViewItemClickEvent) o;
                        TeacherDetailActivity.startFromFragment(TeacherSearchListFragment.this,
                                ((TeachersResponse.Result.Teacher) adapter.getItem(event.position())).id,
                                ((TeachersResponse.Result.Teacher) adapter.getItem(event.position())).campus_id);
                    }
                }));
        //滚动到底部监听
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.LoadMoreScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        //空白页刷新
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike pull-to-refresh, the empty page's retry calls showLoading first. The
                // swipe layout is hidden while the empty page is up, so its own indicator would
                // not be seen.
                showLoading();
                ((TeacherSearchListPresenter)presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherSearchListPresenter)presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherSearchListPresenter)presenter).loadMore();
            }
        });
    }

    @Override
    public void refreshTeachers(SearchFilter filter) {
        // Old rows are dropped before the new search so they are not mixed with its results.
        if (adapter!=null)
        adapter.setData(null);
        ((TeacherSearchListPresenter)presenter).search(filter);
    }

    @Override
    public void applyPopupFilter(SearchFilter filter, TeacherFilterPopupWindow.FilterOptions options) {
        // The list is cleared only when applyFilter returns true; otherwise the current rows stay.
        if (((TeacherSearchListPresenter)presenter).applyFilter(filter, options)){
            if (adapter!=null)
                adapter.setData(null);
        }
    }

    @Override
    public void showTotal(int total) {
        page = total;
    }

    @Override
    public int getTotal() {
        return page;
    }

    @Override
    public void finishLoading() {
        // Both flags are cleared because one callback ends either a refresh or a load-more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean fromRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first delivery creates the adapter whatever fromRefresh says. After that, a refresh
        // replaces the rows and jumps back to the top, while a load-more appends. For example, 10
        // rows plus a 10-row next page gives 20.
        if (adapter == null) {
            adapter = new TeacherListAdapter2(teachers, campusSearch);
            swipeTarget.setAdapter(adapter);
        } else {
            if (fromRefresh) {
                adapter.setData(teachers);
                swipeTarget.setSelection(0);
            } else {
                adapter.addData(teachers);
            }
        }
    }

    @Override
    public void showEmptyView() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showErrorView() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMore() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the whole root view while the page is not shown to the user and restores it when
        // it is. Before the view exists, the hint only reaches the superclass.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
