/*
 * Shows a list of parent comments in a swipe-to-refresh RecyclerView, and switches to a
 * full-screen empty or error page when the presenter reports no data or a failure. initView wires
 * pull-to-refresh, load-more, the empty page's retry and scroll-triggered auto load to
 * ParentCommentsPresenter, then asks it for the first page. The presenter answers through the
 * ParentCommentsView callbacks: showComments creates the adapter or replaces or appends its data,
 * and finishLoading ends both spinners. The presenter field is cast to ParentCommentsPresenter
 * everywhere, so createPresenter must keep returning that type.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.renteto.parents.x.ui.mine.adapter.ParentCommentsAdapter;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ParentCommentsActivity extends BaseMvpActivity implements ParentCommentsView {
   @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
   @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
   @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created lazily on the first showComments call and reused after that, so later pages go
     * through setData or addData instead of a new adapter.
     */
    private ParentCommentsAdapter commentAdapter;

    @Override
    protected ViewPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply another ParentCommentsPresenter;
        // every cast to ParentCommentsPresenter in this class depends on that return type.
        return newPresenter();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ParentCommentsActivity.class));
    }

    @Override
    public void finishLoading() {
        // Clears both the load-more and the refresh indicator, so this one callback works after
        // either kind of request.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyPage() {
        // Hides the list and shows the empty page; showComments sets both visibilities the other
        // way, so the list and the empty page are never shown together.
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
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showComments(List<ParentCommentsResponse.Result.ParentComment> comments, boolean reload) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // On the first result the adapter is built from these comments and attached, and the
        // reload flag is ignored. After that, reload true replaces the adapter's list and false
        // appends to it.
        if (commentAdapter == null) {
            commentAdapter = new ParentCommentsAdapter(comments, new ParentCommentsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ParentCommentsResponse.Result.ParentComment comment) {
                    // Tapping a comment opens CommentOnLessonsActivity through startEdit with that
                    // comment.
                    CommentOnLessonsActivity.startEdit(getActivity(), comment);
                }
            });
            swipeTarget.setAdapter(commentAdapter);
        } else {
            if (reload) {
                commentAdapter.replaceData(comments);
            } else {
                commentAdapter.appendData(comments);
            }
        }

    }

    @Override
    public void onCommentsChanged() {
        ((ParentCommentsPresenter) presenter).refresh();
    }

    protected ParentCommentsPresenter newPresenter() {
        return new ParentCommentsPresenter();
    }


    @Override
    protected void initView() {
        // Uses a vertical list that is not reversed. After wiring the listeners below, initView
        // calls presenter.refresh() to fetch the first page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // A pull-down gesture asks the presenter to reload, and the results come back through
        // showComments and finishLoading.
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
        // Retry from the empty or error page calls showLoading before reloading, because the list
        // is hidden at that moment.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                ((ParentCommentsPresenter) presenter).reload();
            }
        });
        // Near the end of the scroll this only puts SwipeToLoadLayout into its loading-more state
        // and does not call the presenter directly, so paging goes through the same load-more path
        // as a manual pull-up.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        ((ParentCommentsPresenter) presenter).refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_comments;
    }
}
