/*
 * Shows a paged list of teacher comments with pull-to-refresh, load-more and an empty or error
 * page. initViews connects the swipe layout, the empty page's retry and the scroll listener to
 * TeacherCommentsPresenter, then requests the first page. Results come back through showComments,
 * showEmpty, showRefreshError, showNoMoreComments and hideLoading, which switch between the list and the
 * empty page. Items in this list have no click handler.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.order.TeacherCommentsPresenter;
import com.renteto.parents.x.ui.mine.adapter.TeacherCommentsAdapter;
import com.renteto.parents.x.ui.mine.view.TeacherCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class TeacherCommentsFragment extends BasePresenterFragment implements TeacherCommentsView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Null until showComments receives the first batch, which builds it; later batches are passed
     * to this instance.
     */
    private TeacherCommentsAdapter adapter;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_comments;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherCommentsPresenter) presenter).reload();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherCommentsPresenter) presenter).loadMore();
            }
        });

        // A retry asks the presenter to refresh, and the empty page stays on screen until
        // showComments or another view callback replaces it.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherCommentsPresenter) presenter).reload();
            }
        });

        // Reaching the bottom of the list switches the swipe layout into its loading-more state,
        // which hideLoading switches off after each response.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        ((TeacherCommentsPresenter) presenter).refresh();
    }

    protected TeacherCommentsPresenter createPresenter() {
        return new TeacherCommentsPresenter();
    }

    @Override
    public void hideLoading() {
        // Both states are cleared, because this one callback ends a refresh, a load-more or a
        // first load.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showComments(List<TeacherCommentsResponse.Result.TeacherComment> comments, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first batch builds the adapter whatever the refresh flag says; later batches replace
        // the data on refresh and are appended otherwise. Example: a first page of 10 gives 10
        // items, a load-more of 10 gives 20, and a refresh returning 10 gives 10 again.
        if (adapter == null) {
            adapter = new TeacherCommentsAdapter(comments);
            swipeTarget.setAdapter(adapter);
        } else {
            if (refresh) {
                adapter.replaceData(comments);
            } else {
                adapter.appendData(comments);
            }
        }
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showRefreshError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMoreComments() {
        // Shown as a short Snackbar on the swipe layout; the list itself is left unchanged.
        Snackbar.make(swipeToLoadLayout,R.string.toast_no_more_comments,Snackbar.LENGTH_SHORT).show();
    }
}
