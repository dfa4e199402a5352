/*
 * Shows course search results for SearchListActivity and forwards filtering and paging to a
 * CourseSearchPresenter held in the inherited presenter field. Pull-to-refresh and the empty-page
 * retry call refresh, pull-up and near-end scrolling reach loadMore, and filter changes call
 * reload or updateFilter. Results come back through the GoodsListPageView callbacks, which either
 * fill courseAdapter or show the empty page. Row clicks open course or teacher details. The popup
 * callbacks open the audition form, the order screen, or the login screen when no user is signed
 * in.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.report.ReportExplainAction;
import com.renteto.parents.x.ui.homepage.presenter.CourseSearchPresenter;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.CourseListAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.GoodsListPageView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchListFragment extends BaseFragment
        implements SearchListActivity.CourseFilterListener, GoodsListPageView, SearchCourseExtrasPopupWindow.SearchCourseExtrasListener {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;

    /**
     * Built on the first showGoods call, so it stays null until data arrives; both filter methods
     * check for that.
     */
    private CourseListAdapter courseAdapter;

    /**
     * Starts at 0; showTotal overwrites it and getSortIndex reads it back.
     */
    private int sortIndex = 0;
    /**
     * Read from the CAMPUS_SEARCH_RESULT argument in onViewCreated, defaulting to false, and
     * handed to the adapter when the adapter is built.
     */
    private boolean campusSearchResult = false;

    @Override
    protected ViewPresenter createPresenter() {
        return createCoursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_course;
    }

    /**
     * The presenter casts below expect this factory's result, so an override must still return a
     * CourseSearchPresenter.
     */
    protected CourseSearchPresenter createCoursePresenter() {
        return new CourseSearchPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view starts hidden, yet its click subscription is still registered at the end of
        // this method.
        toApplyIntroduce.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        LightHorizontalItemDecoration itemDecoration = new LightHorizontalItemDecoration(getActivity());
        swipeTarget.addItemDecoration(itemDecoration);
        // This must be read before the first showGoods call, because the adapter takes the value
        // only when it is constructed.
        if (getArguments() != null) {
            campusSearchResult = getArguments().getBoolean("CAMPUS_SEARCH_RESULT", false);
        }
        // 空页面的刷新
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                ((CourseSearchPresenter) presenter).refresh();
            }
        });

        // 下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CourseSearchPresenter) presenter).refresh();
            }
        });
        // 上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CourseSearchPresenter) presenter).loadMore();
            }
        });
        //自动加载
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Clicks on toApplyIntroduce are subscribed to a ReportExplainAction built with the host
        // context.
        addSubscription(RxView.clicks(toApplyIntroduce)
                .subscribe(new ReportExplainAction(getActivity())));
    }

    @Override
    public void stopRefreshing() {
        // Clears both indicators because one callback ends either kind of request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void applyFilter(SearchFilter filter) {
        if (courseAdapter != null) {
            // The cast fixes which replaceItems signature the null binds to. reload then runs even
            // when no adapter exists yet.
            courseAdapter.replaceItems((List<GoodsResponse.Result.Goods>) null);
        }
        ((CourseSearchPresenter) presenter).reload(filter);
    }

    @Override
    public void applyFilterWithOptions(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // Rows are cleared only when updateFilter returns true, and this method issues no reload
        // itself.
        if (((CourseSearchPresenter) presenter).updateFilter(filter, courseFilter)) {
            if (courseAdapter != null) {
                courseAdapter.replaceItems((List<GoodsResponse.Result.Goods>) null);
            }
        }
    }

    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void showError() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showNoMoreCourses() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showTotal(int total) {
        this.sortIndex = total;
    }

    @Override
    public int getSortIndex() {
        return sortIndex;
    }

    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> goodses, boolean fromRefreshing) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first result builds the adapter with campusSearchResult and both click listeners.
        // Later results replace the rows on refresh, without scrolling back, or append them on
        // load-more. Example: 10 courses are shown and load-more adds 10, giving 20; a refresh
        // that then returns 10 leaves 10.
        if (courseAdapter == null) {
            courseAdapter = new CourseListAdapter(goodses, new CourseListAdapter.OnCourseActionListener() {
            }, campusSearchResult);
            courseAdapter.setOnTeacherClickListener(new SearchCourseVH.OnTeacherClickListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    // Opens the teacher using the course's own teacher_id and campus_id.
                    TeacherDetailActivity.start(getActivity(),
                            goods.teacher_id, goods.campus_id);
                }
            });
            courseAdapter.setOnItemClickListener(new ItemListeners.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods item, int pos) {
                    // A null item opens nothing.
                    if (item != null) {
                        CourseDetailsActivity.start(CourseSearchListFragment.this,
                                item.goods_id);
                    }
                }
            });
            swipeTarget.setAdapter(courseAdapter);
        } else if (fromRefreshing) {
            courseAdapter.replaceItems(goodses);
        } else {
            courseAdapter.appendItems(goodses);
        }
    }

    @Override
    public void onAuditionClicked(GoodsResponse.Result.Goods goods) {
        // Called from the extras popup; opens the audition form with the course id and name.
        AddAuditionActivity.start(this, goods.goods_id, goods.name);
    }

    @Override
    public void onBuyClicked(GoodsResponse.Result.Goods goods) {
        // A signed-in user goes to the order screen with a one-item list holding this course's id.
        // A user who is not signed in is sent to login instead.
        if (UserSession.isLoggedIn()) {
            List<String> goodsIds = new ArrayList<>();
            goodsIds.add(goods.goods_id);
            SubOrderActivity.start(getActivity(), UserSession.getParentId(), goodsIds, "2");
        } else {
            LoginActivity.startFromFragment(this, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null until the view exists. Once it does, the root is hidden while this page
        // is not the visible one.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

}
