/*
 * Lists online live-stream courses and lets the user open a course plan or enter a live classroom.
 * initView builds the list and adapter, registers the listeners, and then asks
 * OnLineLiveStreamPresenter for the first data through refresh. Later reloads from pull-to-refresh
 * or the empty page's retry use reload, and pulling up or scrolling to the end uses loadMore. The
 * presenter answers through the OnlineLiveView callbacks, which switch between the swipe layout
 * and the empty page. Entering a classroom depends on the item's live status and connection fields
 * before the parameters are passed to RoomClient's joinRoom.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.adapter.OnLineLiveStreamAdapter;
import com.renteto.parents.x.ui.homepage.presenter.OnLineLiveStreamPresenter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.renteto.parents.ui.homepage.view.OnlineLiveView;

import edusdk.message.RoomClient;

import java.util.HashMap;
import java.util.Map;

public class OnLineLiveStreamFragment extends BasePresenterFragment implements OnlineLiveView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created in initRecyclerView and needed non-null by initListeners, which registers the
     * item-click listeners on it.
     */
    private OnLineLiveStreamAdapter adapter;

    /**
     * Returns a new presenter from createPresenter. Every cast of presenter in this class expects
     * OnLineLiveStreamPresenter, so createPresenter must keep returning that type.
     */
    @Override
    protected ViewPresenter getPresenter() {
        return createPresenter();
    }

    protected OnLineLiveStreamPresenter createPresenter() {
        return new OnLineLiveStreamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_line_live_stream;
    }

    /**
     * The order matters: initRecyclerView must create the adapter before initListeners uses it,
     * and the first request comes last so its callbacks find the adapter and listeners in place.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        initListeners();
        ((OnLineLiveStreamPresenter) presenter).refresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        adapter = new OnLineLiveStreamAdapter();
        swipeTarget.setAdapter(adapter);
    }

    private void initListeners() {
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OnLineLiveStreamPresenter) presenter).reload();
            }
        });
        //上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((OnLineLiveStreamPresenter) presenter).loadMore();
            }
        });
        //加载错误页面或者空页面刷新
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // While the empty page is shown, showEmptyPage and showNetworkError have set the
                // swipe layout to GONE, so showLoading is called here instead of relying on the
                // layout's own refresh indicator.
                showLoading();
                ((OnLineLiveStreamPresenter) presenter).reload();
            }
        });
        //监听滚动到底部自动加载更多
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        //查看课程计划
        adapter.setSeeCourseListener(new OnLineLiveStreamAdapter.OnSeeCourseListener() {
            @Override
            public void onSeeCourse(OnLineLiveStreamResponse.Result.Data data) {
                // Passes the item's goods id, student id and connection fields in this exact
                // order, which must match the parameter order of the eight-argument start.
                LookCoursePlanActivity.start(getActivity(), data.getGoods_id(), data.getStudent_id(),
                        data.getServername(), data.getUsertype(), data.getSerial(), data.getUsername(), data.getDomain(), data.getUserpassword());
            }
        });
        //进入教室
        adapter.setGotoClassroomListener(new OnLineLiveStreamAdapter.OnGotoClassroomListener() {
            @Override
            public void onGotoClassroom(OnLineLiveStreamResponse.Result.Data data) {
                // Only a live_status of exactly "1" opens the classroom; any other value shows the
                // not-started message. equals is called on the status itself, so a null status
                // throws NullPointerException.
                if(data.getLive_status().equals("1")){
                    // The server name, user type, serial, user name and domain must all be
                    // non-empty; the password is not checked. If any of them is empty, the
                    // data-error message is shown.
                    if(!TextUtils.isEmpty(data.getServername()) && !TextUtils.isEmpty(data.getUsertype()) && !TextUtils.isEmpty(data.getSerial()) && !TextUtils.isEmpty(data.getUsername()) && !TextUtils.isEmpty(data.getDomain()) && !TextUtils.isEmpty(data.getDomain())){
                        // The map renames some fields: the user type goes under "userrole" and the
                        // user name under "nickname". The host comes from RoomClient.HOST and the
                        // port is fixed at 80.
                        Map<String, Object> param = new HashMap<>();
                        param.put("servername", data.getServername());
                        param.put("userrole", data.getUsertype());
                        param.put("host", RoomClient.HOST);
                        param.put("port", 80);
                        param.put("serial", data.getSerial());
                        param.put("nickname", data.getUsername());
                        param.put("domain", data.getDomain());
                        param.put("password",data.getUserpassword());
                        RoomClient.getInstance().joinRoom(getActivity(), param);
                    }else{
                        showToast("直播数据错误");
                    }
                }else{
                    showToast("直播课程暂未开始");
                }
            }
        });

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

    }

    /**
     * With refresh true, the rows are replaced by response.getResult().getData(); otherwise they
     * are appended. The chained calls need a non-null result.
     */
    @Override
    public void showOnlineLive(OnLineLiveStreamResponse response, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (refresh) {
            adapter.setData(response.getResult().getData());
        } else {
            adapter.addItems(response.getResult().getData());
        }
    }
}
