/*
 * Shows a list of hot recommended goods under a header whose button opens the full course search.
 * DiscountHotPresenter loads the goods when the view is created, on refreshData and each time the
 * fragment is shown again, then calls showHotGoods. That method builds the adapter and header on
 * first use and replaces the items on every call. Tapping an item opens its course details by id.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseCollectionActivity;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.DiscountHotPresenter;
import com.renteto.parents.ui.homepage.view.HotRecommendView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;

import java.util.List;

public class SelectCampusTempleteThirdFragment extends BaseFragment implements HotRecommendView {
    /**
     * headerView, allCourseButton and hotGoodsAdapter are created together on the first
     * showHotGoods call and reused afterwards.
     */
    private View headerView;
    private TextView allCourseButton;
    private HotGoodsAdapter hotGoodsAdapter;
    @Bind(R.id.campus)
    RecyclerView campus;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The vertical layout manager is set before the first load, and nested scrolling is turned off
     * so the list does not take part in nested scrolling with an enclosing parent.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        campus.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        campus.setNestedScrollingEnabled(false);
        ((DiscountHotPresenter) presenter).loadHotGoods();
    }

    @Override
    protected void refreshData() {
        ((DiscountHotPresenter) presenter).loadHotGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_campus_templete_third_fragment;
    }

    protected DiscountHotPresenter createPresenter() {
        return new DiscountHotPresenter();
    }

    /**
     * Loading, empty and no-more states show nothing here; only errors reach the status view.
     */
    @Override
    public void finishLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNoMore() {

    }

    @Override
    public void showErrorView() {
        statusHelper.showError();
    }

    @Override
    public void showHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> list) {
        if (hotGoodsAdapter == null) {
            // Inflated with campus as parent but not attached, so it gets layout params that fit
            // the RecyclerView while the adapter owns it as a header.
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, campus, false);
            allCourseButton = (TextView) headerView.findViewById(R.id.allCourse);
            hotGoodsAdapter = new HotGoodsAdapter();
            hotGoodsAdapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
                @Override
                public void onItemClick(int position, Object object) {
                    // The adapter passes the row object untyped; it is cast back to the goods bean
                    // to read its id.
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean goodsBean = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) object;
                    CourseDetailsActivity.start(getActivity(), goodsBean.id);
                }
            });
            allCourseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A filter built with no settings opens the search with no criteria.
                    SearchFilter filter1 = new SearchFilter.SearchFilterBuilder().build();
                    CourseCollectionActivity.start(getActivity(), filter1, null);
                }
            });
            hotGoodsAdapter.addHeaderView(headerView);
        }
        // setAdapter runs on every call, so the list is re-attached to the adapter each time
        // before its items are replaced.
        campus.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setData(list);
    }

    /**
     * Nothing happens when the fragment is hidden; becoming visible again triggers a fresh load.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            ((DiscountHotPresenter) presenter).loadHotGoods();
        }
    }
}
