/*
 * Shows the teachers of one campus, taken from the CAMPUS_ID argument, in a RecyclerView and pages
 * them through a TeachersPresenter. initViews wires the empty-page retry and load-more paths and
 * sets up the layout manager and divider, then requests the first page. The presenter reports back
 * through the TeacherPageView callbacks, which toggle between the list and the empty page. Every
 * presenter call passes the same campusId.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.TeachersPresenter;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.TeacherListAdapter;
import com.renteto.parents.ui.homepage.view.TeacherPageView;

import java.util.List;

public class CampusTeacherPageFragment extends BasePresenterFragment implements TeacherPageView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Null when the fragment has no arguments or the key is absent. It is passed unchanged to the
     * presenter and to the teacher detail screen.
     */
    private String campusId;

    private TeacherListAdapter teacherAdapter;

    @Override
    protected ViewPresenter createPresenter() {
        return createTeacherPresenter();
    }

    /**
     * Factory behind createPresenter; the casts of presenter below expect its result.
     */
    protected TeachersPresenter createTeacherPresenter() {
        return new TeachersPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_teacher_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }
        // 空页面的刷新
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeachersPresenter) presenter).refresh(campusId);
            }
        });
        // 上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeachersPresenter) presenter).loadMore(campusId);
            }
        });
        // 自动加载
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }


        });
        // The layout manager and decoration are set before the closing refresh call, so the list
        // is ready to lay out whatever the presenter returns first.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        LightHorizontalItemDecoration itemDecoration = new LightHorizontalItemDecoration(getActivity());
        swipeTarget.addItemDecoration(itemDecoration);
        ((TeachersPresenter) presenter).refresh(campusId);
    }

    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> teachers) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first call builds the adapter and its click listener. Later calls hand the whole
        // list to setItems rather than appending to it.
        if (teacherAdapter == null) {
            teacherAdapter = new TeacherListAdapter(teachers);
            teacherAdapter.setOnTeacherClickListener(new TeacherListAdapter.OnTeacherClickListener() {
                @Override
                public void onTeacherClick(TeachersResponse.Result.Teacher teacher) {
                    // A teacher whose realname is empty is not clickable, so nothing opens for
                    // that row.
                    if (!TextUtils.isEmpty(teacher.realname)) {
                        TeacherDetailActivity.startFromFragment(CampusTeacherPageFragment.this, teacher.id, campusId);
                    }
                }
            });
            swipeTarget.setAdapter(teacherAdapter);
        } else {
            teacherAdapter.setItems(teachers);
        }
    }

    @Override
    public void onRefreshStart() {
        // Shows the empty view and hides the list.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshEnd() {
        // Shows the error view and hides the list; the error page's retry listener calls refresh
        // again with campusId.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        // Shows only a no-more-teachers Snackbar and leaves the list and the loading state
        // untouched.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadEnd() {
        // Ends the loading-more state entered through the scroll listener or a pull-up.
        swipeToLoadLayout.setLoadingMore(false);
    }
}
