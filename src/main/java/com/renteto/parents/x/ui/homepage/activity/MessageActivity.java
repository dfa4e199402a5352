/*
 * Shows pushed course messages in a RecyclerView inside a SwipeToLoadLayout, with an empty page
 * that takes the list's place when there is nothing to show. initViews builds the adapter around
 * the MessageListPresenter and sends pull-to-refresh, empty-page retry and load-more gestures to
 * the presenter's refresh or loadMore. onResume refreshes each time the screen comes back. The
 * PushCourseView callbacks below switch between the list and the empty page and add, replace or
 * remove adapter items.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.MessageAdapter;
import com.renteto.parents.x.ui.homepage.presenter.MessageListPresenter;
import com.renteto.parents.ui.homepage.view.PushCourseView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 消息页面
 */
public class MessageActivity extends BaseMvpActivity implements PushCourseView{
    /**
     * Bound to the swipe_target id, the list is the content view that stl_load_more pulls and
     * loads around.
     */
    @Bind(R.id.swipe_target)
    RecyclerView messageList;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;

    /**
     * Created in initViews and null until then, which is why showCount checks it.
     */
    MessageAdapter adapter;

    @Override
    protected ViewPresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply another
        // MessageListPresenter.
        return newPresenter();
    }


    /**
     * The fragment must be attached, so that getActivity returns the host activity to start from.
     */
    public static void start(Fragment fragment) {
        start(fragment.getActivity());
    }

    /**
     * 打开页面
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, MessageActivity.class);
        Navigator.INSTANCE.startActivity(from, intent);
    }

    protected MessageListPresenter newPresenter() {
        return new MessageListPresenter();
    }

    @Override
    protected void initViews() {
        // The casts of presenter in this class hold because createPresenter returns newPresenter,
        // whose return type is MessageListPresenter.
        adapter = new MessageAdapter(getActivity(), (MessageListPresenter) presenter);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageList.setHasFixedSize(true);
        messageList.setAdapter(adapter);
        // Setup continues after the login screen is started, so this screen stays underneath and
        // refreshes in onResume once the user returns.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startFromActivity(getActivity(), null);
        }
        // Reaching the end by scrolling only puts stl_load_more into its loading-more state; it
        // does not call the presenter directly.
        messageList.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                stl_load_more.setLoadingMore(true);
            }
        });
        // Retry from the empty page and pull-to-refresh both lead to the same refresh call.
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
    }

    @Override
    protected void onResume() {
        // Runs on the first show and on every return from another screen, so the list is reloaded
        // each time.
        super.onResume();
        ((MessageListPresenter) presenter).refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // messageList is null once the binding has been undone. Removing the scroll listener drops
        // the anonymous listener, which holds this activity.
        if (messageList != null) {
            messageList.clearOnScrollListeners();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Always shows the list and hides the empty page. The courses go to addData when loadmore is
     * false and to setData when it is true.
     */
    @Override
    public void showPushCourses(List<GetMessageListResponse.Result.PushCourse> courses, boolean loadmore) {
        emptyPage.setVisibility(View.GONE);
        stl_load_more.setVisibility(View.VISIBLE);
        if(!loadmore){
            adapter.addData(courses);
        }else{
            adapter.setData(courses);
        }
    }

    /**
     * Ends both the refresh and the load-more animations of stl_load_more.
     */
    @Override
    public void onStartLoading() {
        stl_load_more.setRefreshing(false);
        stl_load_more.setLoadingMore(false);
    }

    /**
     * Replaces the list with the empty page and calls showEmpty on it. showCount also calls this
     * after the last item is removed.
     */
    @Override
    public void hideLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    /**
     * Replaces the list with the empty page and calls showError on it.
     */
    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void onLoadEnd() {
        // Shows a short Snackbar on the list saying there are no more messages.
        Snackbar.make(messageList,R.string.text_no_more_message,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCount(int count) {
        // Before initViews the adapter is null and the call does nothing. Otherwise count goes to
        // removeItem, and the empty page replaces the list once no items remain.
        if(adapter!=null){
            adapter.removeItem(count);
            if(adapter.getItemCount()==0){
                hideLoading();
            }
        }
    }

}
