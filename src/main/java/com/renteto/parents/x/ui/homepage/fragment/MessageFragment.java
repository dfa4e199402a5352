/*
 * Shows pushed-course messages as a list that can be refreshed and extended, and swaps in an
 * EmptyPageLayout when there is nothing to show. The @Bind fields are filled by
 * MessageFragment$$ViewBinder. onViewCreated sets up the adapter and registers listeners that all
 * forward to MessageListPresenter's refresh or loadMore, then asks for data. The presenter answers
 * through showPushCourses, onStartLoading, hideLoading, showEmpty, onLoadEnd and showCount. Each
 * display callback makes one of the swipe layout and the empty page visible and hides the other.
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
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.MessageAdapter;
import com.renteto.parents.x.ui.homepage.presenter.MessageListPresenter;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.renteto.parents.ui.homepage.view.PushCourseView;

import java.util.List;

public class MessageFragment extends BaseFragment implements BaseView, PushCourseView {

    @Bind(com.renteto.parents.x.R.id.swipe_target)
    RecyclerView messageList;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    /**
     * Recoloured by setStatusBarColor; it can be null there, because unbind clears it.
     */
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;

    /**
     * Created in onViewCreated and null before that, which is why showCount checks it.
     */
    MessageAdapter adapter;


    /**
     * Every call builds a new presenter through createPresenter. The casts of presenter to
     * MessageListPresenter throughout this class need an override of createPresenter to keep
     * returning that type.
     */
    @Override
    protected ViewPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the presenter cast to MessageListPresenter, so presenter must
        // already be set when super.onViewCreated returns.
        adapter = new MessageAdapter(getActivity(), (MessageListPresenter) this.presenter);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageList.setHasFixedSize(true);
        messageList.setAdapter(adapter);

        // A logged-out user is sent to LoginActivity, but setup does not stop here, so the
        // listeners and the closing refresh still run.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startFromActivity(getActivity(), null);
        }
        // Reaching the end only puts the swipe layout into its loading-more state; the only
        // loadMore call in this class is in the OnLoadMoreListener registered below.
        messageList.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                stl_load_more.setLoadingMore(true);
            }
        });
        // The empty page's retry and the pull-to-refresh gesture both go through refresh, so both
        // recover the same way. The refresh call at the end of this method requests the first
        // data.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                ((MessageListPresenter) presenter).refresh();
            }
        });
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((MessageListPresenter) presenter).loadMore();
            }
        });
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MessageListPresenter) presenter).refresh();
            }
        });
        ((MessageListPresenter) this.presenter).refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    public void setStatusBarColor() {
        // Guards the case where unbind has already set the placeholder to null.
        if (null != statusBarPlaceHolder) {
            statusBarPlaceHolder.setBackgroundColor(CityCodes.themeColor);
        }
    }

    /**
     * With refresh true, the adapter contents are replaced; otherwise the items are appended. For
     * example, a refreshed batch of 10 followed by a load-more batch of 10 gives 20 rows, while a
     * second refresh of 10 leaves 10.
     */
    @Override
    public void showPushCourses(List<GetMessageListResponse.Result.PushCourse> items, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        stl_load_more.setVisibility(View.VISIBLE);
        if (refresh) {
            adapter.setData(items);
        } else {
            adapter.addData(items);
        }
    }

    /**
     * Clears both the refreshing and the loading-more indicators, so neither pull gesture stays
     * stuck in progress.
     */
    @Override
    public void onStartLoading() {
        stl_load_more.setRefreshing(false);
        stl_load_more.setLoadingMore(false);
    }

    /**
     * Hides the list and shows the empty page in its empty state; showEmpty below shows the error
     * state instead.
     */
    @Override
    public void hideLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void onLoadEnd() {
        // The snackbar is anchored to messageList.
        Snackbar.make(messageList, R.string.text_no_more_message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Passes the unread count to the adapter. If the adapter then holds no rows, hideLoading swaps
     * in the empty state. The null check covers calls that arrive before onViewCreated has created
     * the adapter.
     */
    @Override
    public void showCount(int unreadCount) {
        if (null != adapter) {
            adapter.removeItem(unreadCount);
            if (adapter.getItemCount() == 0) {
                hideLoading();
            }
        }
    }


    /**
     * Does nothing beyond super until a view exists. After that, every change hides or shows the
     * root view, and every time the fragment becomes visible the presenter refreshes again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (null != getView()) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                ((MessageListPresenter) this.presenter).refresh();
            }
        }
    }
}
