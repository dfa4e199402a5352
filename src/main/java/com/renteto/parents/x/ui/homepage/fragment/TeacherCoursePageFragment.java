/*
 * Shows the courses of one teacher, optionally narrowed to a campus, using ids read from the
 * fragment arguments. initViews wires up the list, the empty page and the load-more callbacks,
 * then asks the presenter for the first page. The presenter answers through the GoodsListView
 * methods below, which switch between the list and the empty or error page. Reaching the bottom of
 * the list puts the swipe layout into its loading-more state, and the layout's load-more listener
 * asks the presenter for the next page. finishLoading must be called afterwards to clear that
 * state.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.GoodsListAdapter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherCoursePagePresenter;
import com.renteto.parents.ui.homepage.view.GoodsListView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class TeacherCoursePageFragment extends BasePresenterFragment implements GoodsListView {


    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView courses;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Both ids stay null when the arguments lack them, and are then passed to the presenter as
     * null. Every load call reuses these same two values.
     */
    private String teacherId;
    private String campusId;
    /**
     * Created by the first showGoods call and reused after that, so this fragment only ever
     * attaches one adapter to the list.
     */
    private GoodsListAdapter goodsAdapter;

    @Override
    protected ViewPresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own presenter. Every call site
        // casts presenter to TeacherCoursePagePresenter, so an override must return that type or a
        // subclass of it.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_course_page;
    }

    protected TeacherCoursePagePresenter newPresenter() {
        return new TeacherCoursePagePresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            teacherId = getArguments().getString("TEACHER_ID", null);
            campusId = getArguments().getString("CAMPUS_ID", null);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        courses.setLayoutManager(manager);
        courses.addItemDecoration(new LightHorizontalItemDecoration(getActivity()));
        // A retry from the empty or error page reloads from the first page, not the next one.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherCoursePagePresenter) presenter).loadCourses(teacherId,campusId);
            }
        });
        // Reaching the bottom does not call the presenter directly. It switches the swipe layout
        // into loading-more, and loadMoreCourses then runs from the OnLoadMoreListener set just
        // below.
        courses.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherCoursePagePresenter) presenter).loadMoreCourses(teacherId,campusId);
            }
        });
        ((TeacherCoursePagePresenter) presenter).loadCourses(teacherId,campusId);
    }


    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> goods) {
        // The empty page is hidden first because an earlier showEmptyView or showErrorView may
        // have left it showing and the list hidden.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (goodsAdapter == null) {
            // The true flag is handed to GoodsListAdapter unchanged. Later results go through
            // updateData in the else branch, which receives whatever list the presenter sends.
            goodsAdapter = new GoodsListAdapter(goods, true);
            goodsAdapter.setOnItemClickListener(new ItemListeners.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods model, int position) {
                    // A null row is ignored rather than opening the details screen.
                    if (model != null) {
                        CourseDetailsActivity.start(TeacherCoursePageFragment.this, model.goods_id);
                    }
                }
            });
            courses.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.updateData(goods);
        }
    }

    @Override
    public void showTotal(int count) {
        // The count is turned into text for the resource's format argument, so 12 is passed as
        // "12".
        courseCounter.setText(getString(R.string.text_teacher_course_counter, String.valueOf(count)));
    }

    @Override
    public void finishLoading() {
        // Both flags are cleared because this single callback ends whichever of refresh or
        // load-more was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmptyView() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {
        // Anchored to the swipe layout, so that field must still be bound when this is called.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }
}
