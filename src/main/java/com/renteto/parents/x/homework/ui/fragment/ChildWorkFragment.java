/*
 * Shows a child's homework list of one kind, chosen by the WORKTYPE argument, in a swipe-to-load
 * list with an empty or error page in its place when needed. onViewReady builds the list and its
 * listeners, then asks ChildWorkPresenter to load. The presenter answers through the ChildWorkView
 * callbacks here, which swap between the list and the empty page, replace or append rows, and stop
 * the loading indicators. A pull-down, a pull-up, scrolling near the end and a retry on the empty
 * page each lead back to the presenter, and tapping a row opens an edit or details screen
 * according to the work type.
 */
package com.renteto.parents.x.homework.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.HomeWorkCommitedDetailsActivity;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.x.homework.ui.adapter.ChildWorkAdapter;
import com.renteto.parents.x.homework.ui.presenter.ChildWorkPresenter;
import com.renteto.parents.x.homework.ui.view.ChildWorkView;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ChildWorkFragment extends BasePresenterFragment implements ChildWorkView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Work type code read from the arguments in setupList; it drives the adapter, the empty-page
     * message and which screen a tap opens.
     */
    private String workType;
    /**
     * Stays null until setFilter is called; getFilter hands it back.
     */
    private String filter;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ChildWorkAdapter adapter;


    @Override
    protected ViewPresenter createPresenter() {
        // Goes through newPresenter so that a subclass can supply a different presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_work;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // setupList must run first, because it reads workType and creates the adapter, and
        // setupListeners registers a click listener on that adapter.
        setupList();
        setupListeners();
        ((ChildWorkPresenter) presenter).loadWorks();
    }


    public void setupList() {
        // Requires arguments that hold WORKTYPE; a switch on a null String throws
        // NullPointerException below.
        workType = getArguments().getString("WORKTYPE");
        LinearLayoutManager ll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(ll);
        adapter = new ChildWorkAdapter(getActivity(), workType);
        swipeTarget.setAdapter(adapter);

        // Codes 1 to 4 each get their own empty-page message; any other value leaves the message
        // as it was.
        switch (workType) {
            case "1":
                emptyPage.setMessageText("老师暂未给孩子布置作业");
                break;
            case "2":
                emptyPage.setMessageText("您的孩子暂无已提交的作业");
                break;
            case "3":
                emptyPage.setMessageText("老师暂未给孩子作业做出点评");
                break;
            case "4":
                emptyPage.setMessageText("您孩子已完成所有作业，棒极了！");
                break;
        }
    }

    public void setupListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ChildWorkPresenter) presenter).refreshWorks();
            }
        });


        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((ChildWorkPresenter) presenter).loadMoreWorks();
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the loading state before asking for a fresh first page.
                showLoading();
                ((ChildWorkPresenter) presenter).refreshWorks();
            }
        });

        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                // Only puts the layout into its loading-more state; the presenter is not called
                // directly from here.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });


        adapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Every row is treated as a HomeWork, so an item of any other type fails this
                // cast.
                ChildWorkResponse.ResultBean.HomeWork bean = (ChildWorkResponse.ResultBean.HomeWork) item;
                // Type 1 opens the edit screen, types 2 to 4 open the committed-details screen,
                // and any other code does nothing.
                switch (workType) {
                    case "1":
                        HomeWorkEditActivity.start(getActivity(), workType, bean);
                        break;
                    case "2":
                        HomeWorkCommitedDetailsActivity.start(getActivity(), workType, bean);
                        break;
                    case "3":
                        HomeWorkCommitedDetailsActivity.start(getActivity(), workType, bean);
                        break;
                    case "4":
                        HomeWorkCommitedDetailsActivity.start(getActivity(), workType, bean);
                        break;
                }
            }
        });
    }

    protected ChildWorkPresenter newPresenter() {
        return new ChildWorkPresenter();
    }


    @Override
    public void showWorks(List<ChildWorkResponse.ResultBean.HomeWork> works, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // A refresh replaces all rows, for example the first page after a pull-down; otherwise the
        // new page is appended below the rows already shown.
        if (isRefresh) {
            adapter.setData(works);
        } else {
            adapter.addItems(works);
        }
    }

    @Override
    public void stopRefreshing() {
        // Clears both indicators because the callback does not say whether a refresh or a
        // load-more has finished.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmptyPage() {
        // The empty and error states hide the whole swipe layout, so the list stays hidden until a
        // later showWorks shows it again.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showLoadError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMoreWork() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_work, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Reloads through loadWorks, the same call made on the first load.
     */
    @Override
    public void reloadWorks() {
        ((ChildWorkPresenter) presenter).loadWorks();
    }

    @Override
    public String getWorkType() {
        return workType;
    }

    @Override
    public void setFilter(String filter) {
        // The filter is stored before the reload starts, so it is already set when the presenter
        // runs.
        this.filter = filter;
        ((ChildWorkPresenter) presenter).loadWorks();
    }

    @Override
    public String getFilter() {
        return filter;
    }
}
