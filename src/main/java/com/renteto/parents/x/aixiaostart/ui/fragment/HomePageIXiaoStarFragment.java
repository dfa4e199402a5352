/*
 * Runs the IXiaoStar home with two presenters side by side. The base class's ContentPresenterImpl
 * feeds banners, categories, articles and hot goods into one IXiaoHomeStarAdapter, and a
 * separately held HomePresenterImpl feeds the function grid and the homework list. The content
 * presenter is attached by BaseMvpFragment in onCreateView and detached there too, while the home
 * presenter is attached and detached here by hand. Each show callback only forwards data to its
 * adapter, and the loading view is hidden through hideLoading.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.app.compat.home.ContentContract;
import com.renteto.parents.app.compat.home.HomeContract;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoHomeStarAdapter;
import com.renteto.parents.x.compat.base.BaseMvpFragment;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.presenter.ContentPresenterImpl;
import com.renteto.parents.x.compat.presenter.HomePresenterImpl;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.homework.ui.adapter.ChildWorkAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.widget.adapter.ItemListeners;

import java.util.List;

/**
 * The IXiaoStar home (the home tab of an IXiaoStar build): banners, featured categories, news and hot
 * courses in IXiaoHomeStarAdapter's rows (ContentPresenterImpl), then the school's function tiles and
 * the children's newest homework (HomePresenterImpl); a homework or "all homework" opens the homework list.
 */
public class HomePageIXiaoStarFragment extends BaseMvpFragment<ContentContract.ContentPresenter>
        implements ContentContract.ContentView, HomeContract.HomeView {
    /**
     * Kept outside the base class's presenter slot, so onViewCreated and onDestroyView must attach
     * and detach it themselves.
     */
    private final HomeContract.HomePresenter homePresenter = new HomePresenterImpl();
    private IXiaoHomeStarAdapter content;
    private HomeFunctionAdapter functions;
    private ChildWorkAdapter works;

    @Override
    public BasePresenter createPresenter() {
        return new ContentPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ixiao_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters are created before any load starts, so results arriving later always find
        // one.
        content = new IXiaoHomeStarAdapter(getActivity());
        list(view, R.id.ixiaoContent).setAdapter(content);
        // Starts with no data; showFunctions fills it later.
        functions = new HomeFunctionAdapter(null);
        GridView grid = (GridView) view.findViewById(R.id.ixiaoFunctions);
        grid.setAdapter(functions);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View tile, int position, long id) {
                // The position comes from the grid, so it indexes the adapter's current data, and
                // the tile's type decides where FunctionNavigator goes.
                FunctionNavigator.navigate(getActivity(), functions.getItem(position).getType());
            }
        });
        works = new ChildWorkAdapter(getActivity(), null);
        works.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Every homework row opens the same list with the argument 0, whichever item was
                // tapped, just like the "more" link below.
                MyChildWorkActivity.start(getActivity(), 0);
            }
        });
        list(view, R.id.ixiaoWorks).setAdapter(works);
        view.findViewById(R.id.ixiaoMoreWorks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyChildWorkActivity.start(getActivity(), 0);
            }
        });
        // Attached before the loads start so the home presenter's results can reach this view. The
        // content presenter was already attached in onCreateView.
        homePresenter.attachView(this);
        // The three loads run concurrently. ContentPresenterImpl calls hideLoading when each of
        // its requests ends, so the spinner can vanish before the other data has arrived.
        presenter.loadContent();
        homePresenter.loadFunctions();
        homePresenter.loadWorks();
    }

    /**
     * Gives a list a vertical layout and turns off nested scrolling, so it does not take scroll
     * events from a scrolling parent.
     */
    private RecyclerView list(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setNestedScrollingEnabled(false);
        return list;
    }

    @Override
    public void onDestroyView() {
        // Detached before the base class tears down the view and detaches the content presenter.
        homePresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int hotSearchLevel, int hotSearchType) {
        // ContentPresenterImpl passes the banner response's img_width and img_height into
        // hotSearchLevel and hotSearchType.
        content.setBanners(banners, hotSearchLevel, hotSearchType);
    }

    @Override
    public void showCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        content.setCategories(categories);
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {
        content.setArticles(articles);
    }

    @Override
    public void showDiscountGoods(DiscountHotRecommendGoodsResponse.ResultBean goods) {
        // Only the hot_goods part of the result reaches the adapter, so goods must not be null.
        content.setHotGoods(goods.hot_goods);
    }

    @Override
    public void showFunctions(List<HomeFunction> list) {
        functions.setData(list);
    }

    @Override
    public void showWorks(List<ChildWorkResponse.ResultBean.HomeWork> list, boolean hasMore) {
        // The "all homework" link shows only when the presenter reports hasMore.
        works.setData(list);
        getView().findViewById(R.id.ixiaoMoreWorks).setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        // Calls getView(), so it must run only while the fragment's view exists.
        // ContentPresenterImpl checks isViewAttached before calling it.
        getView().findViewById(R.id.ixiaoLoading).setVisibility(View.GONE);
    }

    @Override
    public void onDataLoaded() {
        // New data ends the loading state the same way an explicit hideLoading does.
        hideLoading();
    }
}
