/*
 * Lists hot courses in a vertical RecyclerView and opens a course's details on tap. Once the view
 * exists, DiscountHotPresenter loads the courses and hands them back through showHotGoods, which
 * passes them to the adapter created with the fragment. The adapter outlives view re-creation,
 * because it is a field set once at construction.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean;
import com.renteto.parents.ui.homepage.view.HotRecommendView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.presenter.DiscountHotPresenter;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

/** Template 3's course tab: the city's hot courses; a tap opens the course. */
public class SelectCourseTempleteThirdFragment extends BaseFragment implements HotRecommendView {
    private final HotGoodsAdapter adapter = new HotGoodsAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new DiscountHotPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared recyclerview_layout provides the list under this id.
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_homepageradapter_artist);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // The listener gets the item as Object. This tab's adapter holds HotGoodsBean items, so
        // the cast reaches the course id.
        adapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                CourseDetailsActivity.start(getActivity(), ((HotGoodsBean) item).id);
            }
        });
        ((DiscountHotPresenter) presenter).loadHotGoods();
    }

    @Override
    public void showHotGoods(List<HotGoodsBean> goods) {
        // The presenter's list goes to the adapter as delivered, with no filtering here.
        adapter.setData(goods);
    }
}
