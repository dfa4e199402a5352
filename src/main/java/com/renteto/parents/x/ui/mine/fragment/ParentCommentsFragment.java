/*
 * Shows a paged list of parent comments with pull-to-refresh, load-more and an empty or error
 * page. initViews wires the swipe layout, the empty page and scroll events to
 * ParentCommentsPresenter, then requests the first page. The presenter answers through
 * showComments, showEmptyPage, onRefreshFailed, showNoMoreComments and finishLoading. The list and the empty
 * page are never both visible: showComments shows the list, while showEmptyPage and onRefreshFailed show the
 * empty page. The adapter is created from the first batch and afterwards has its data replaced or
 * appended.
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
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.order.ParentCommentsPresenter;
import com.renteto.parents.x.ui.mine.activity.CommentOnLessonsActivity;
import com.renteto.parents.x.ui.mine.adapter.ParentCommentsAdapter;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ParentCommentsFragment extends BasePresenterFragment implements ParentCommentsView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created lazily in showComments and null until the first batch arrives; that null check
     * decides whether a batch builds the adapter or is passed to an existing one.
     */
    private ParentCommentsAdapter adapter;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parent_comments;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ParentCommentsPresenter) presenter).reload();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((ParentCommentsPresenter) presenter).loadMore();
            }
        });
        // A retry from the empty or error page shows the loading indicator before asking for a
        // refresh.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                ((ParentCommentsPresenter) presenter).reload();
            }
        });

        // Reaching the bottom of the list switches the swipe layout into its loading-more state,
        // which finishLoading switches off after each response.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        ((ParentCommentsPresenter) presenter).refresh();
    }

    protected ParentCommentsPresenter createPresenter() {
        return new ParentCommentsPresenter();
    }

    @Override
    public void finishLoading() {
        // Both states are cleared, because this one callback ends a refresh, a load-more or a
        // first load.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Starts over from the first page, as initViews does.
     */
    @Override
    public void onCommentsChanged() {
        ((ParentCommentsPresenter) presenter).refresh();
    }

    @Override
    public void showComments(List<ParentCommentsResponse.Result.ParentComment> comments, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first batch goes into the new adapter whatever the refresh flag says; later batches
        // replace the data on refresh and are appended otherwise. Example: a first page of 10
        // creates the adapter with 10 items, a load-more of 10 makes 20, and a pull-to-refresh
        // returning 10 brings it back to 10.
        if (adapter == null) {
            // Tapping a comment opens CommentOnLessonsActivity with that comment.
            adapter = new ParentCommentsAdapter(comments, new ParentCommentsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ParentCommentsResponse.Result.ParentComment comment) {
                    CommentOnLessonsActivity.startEdit(getActivity(), comment);
                }
            });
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
    public void showEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void onRefreshFailed() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMoreComments() {
        // Shown as a short Snackbar on the swipe layout; the list itself is left unchanged.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }
}
