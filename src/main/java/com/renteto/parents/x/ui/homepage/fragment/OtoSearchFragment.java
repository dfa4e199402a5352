/*
 * Shows a one-to-one course search list with three dropdown filters (grade, teaching mode,
 * category) above a pull-to-refresh RecyclerView, driven by a OneToOnePresenter. The SearchFilter
 * comes in through the fragment arguments, the header labels are set from it, and onFilterChanged
 * clears the list and hands the filter to the presenter, which calls back into the OtoGoodsView
 * methods here with goods, tags, grades or categories. Each filter tap marks its header as
 * selected and asks the presenter for data; the matching show method then opens a popup, and that
 * popup's dismiss listener toggles the header back and hides the covering view. Picking a value
 * writes it into the shared searchFilter and re-applies it through the presenter.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopup;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOnePresenter;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.OtoGoodsView;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenterFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 1v1 搜索
 */
public class OtoSearchFragment extends BasePresenterFragment implements SearchListActivity.SearchFilterListener, OtoGoodsView {

    /**
     * The bound view fields are package-private so the view binder in this package can assign them
     * directly.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    /**
     * Made visible whenever a filter popup opens and hidden again by every popup's dismiss
     * listener.
     */
    @Bind(R.id.covering)
    View covering;
    /**
     * Anchor that every filter popup drops down from.
     */
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    /**
     * Read from the arguments and mutated in place by the popup listeners; the same instance is
     * passed to the presenter on every applyFilter, and initViews dereferences it.
     */
    private SearchFilter searchFilter;

    private OneToOneAdapter adapter;

    /**
     * Becomes true once showCategories gets a non-null list and is never reset; while false, every
     * category tap asks the presenter to load categories again.
     */
    private boolean hasCategories = false;
    private boolean firstLoad = true;


    /**
     * Created on the first showCategories call; showCategoryPopup dereferences it, so it is only
     * reached after that call.
     */
    private CategoryPopup categoryPopup;
    private SearchOtoModelPopupWindow modelPopup;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The "SEARCH_FILTER" key must match the one read in onViewReady; initViews dereferences the
     * filter, so callers pass a non-null one.
     */
    public static OtoSearchFragment newInstance(SearchFilter filter) {
        OtoSearchFragment fragment = new OtoSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("SEARCH_FILTER", filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        if (getArguments() != null) {
            searchFilter = getArguments().getParcelable("SEARCH_FILTER");
        }
        // The adapter must exist before initViews, because initViews calls onFilterChanged, which
        // clears the adapter's items.
        adapter = new OneToOneAdapter(getActivity());
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(adapter);
        initListeners();
        initViews();
    }

    public void initListeners() {

        // Each header's stream goes through RxTransformers.clickTransformer() and the subscription is
        // handed to addSubscription; a tap first marks the header as selected, then asks for that
        // popup's data.
        addSubscription(RxView.clicks(otherFilterHolder).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleFilterSelection(otherFilter);
                showModelPicker();
            }
        }));

        addSubscription(RxView.clicks(categoryFilterHolder).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleFilterSelection(categoryFilter);
                onCategoryFilterClick();
            }
        }));

        addSubscription(RxView.clicks(locationFilterHolder).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleFilterSelection(locationFilter);
                showGradePicker();
            }
        }));

        // Scrolling near the end switches swipeToLoadLayout to loading-more, as if the user had
        // pulled up.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Retry from the empty or error page shows the loading state and calls refresh() on the
        // presenter.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                ((OneToOnePresenter) presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OneToOnePresenter) presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((OneToOnePresenter) presenter).loadMore();
            }
        });
    }

    /**
     * Categories are requested only until a non-null list has arrived; after that, the existing
     * popup is reopened with the current filter category passed to it.
     */
    private void onCategoryFilterClick() {
        if (!hasCategories) {
            // load categories from api and show it
            ((OneToOnePresenter) presenter).loadCategories();
        } else {
            // categories are already loaded, show it
            showCategoryPopup();
        }
    }

    private void showCategoryPopup() {
        categoryPopup.show(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Grades and teaching modes both come from loadBaseData; the FilterType tells the presenter
     * which base data list is wanted.
     */
    private void showGradePicker() {
        ((OneToOnePresenter) presenter).loadBaseData(SearchListPresenter.FilterType.NianJi);
    }

    private void showModelPicker() {
        ((OneToOnePresenter) presenter).loadBaseData(SearchListPresenter.FilterType.ShouModel);
    }

    /**
     * Ends both the refresh and the load-more spinner, so it serves either kind of load.
     */
    @Override
    public void finishLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The list container and the empty page are shown one at a time; showOtoGoods switches back to
     * the list.
     */
    @Override
    public void showEmptyView() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showErrorView() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMore() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A refresh replaces the adapter's items and a load-more appends them, e.g. 10 rows followed
     * by a load-more of 10 leaves 20 rows.
     */
    @Override
    public void showOtoGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> list, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new OneToOneAdapter(getActivity());
            swipeTarget.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.setItems(list);
            } else {
                adapter.addItems(list);
            }
        }
    }

    /**
     * When the presenter reports the end of a load, the list is reloaded through refresh().
     */
    @Override
    public void onLoadEnd() {
        ((OneToOnePresenter) presenter).refresh();
    }

    /**
     * The popup and its listeners are built once; every later call only swaps in the new model
     * list and reopens it.
     */
    @Override
    public void showTags(final List<String> list) {
        if (modelPopup == null) {
            modelPopup = new SearchOtoModelPopupWindow(getActivity());
            modelPopup.setOnModelSelectListener(new SearchOtoModelPopupWindow.OnModelSelectListener() {

                @Override
                public void onModelSelected(int postion, String shouModel) {
                    if (shouModel != null) {
                        otherFilter.setText(shouModel);
                    }
                    // The selected position, not the label, goes into the filter as text: position
                    // 2 becomes "2".
                    searchFilter.setShouModel(String.valueOf(postion));
                    applyFilter();

                }
            });
            modelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    // Second toggle of the header that was toggled on tap, so the header is
                    // enabled again and selectedFilterView goes back to null.
                    toggleFilterSelection(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        modelPopup.setModels(list);
        modelPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }
    private void applyFilter() {
        ((OneToOnePresenter) presenter).applyFilter(searchFilter);
    }
    @Override
    public void showItems(List<Object> items) {

    }

    /**
     * Built from the grades of the first showGrades call only; later calls reopen it without using
     * the new list.
     */
    SearchNianJiPopupWindow gradePopup = null;

    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {
        if (gradePopup == null) {
            // 年级
            gradePopup = new SearchNianJiPopupWindow(getActivity(), grades);
            gradePopup.setOnGradeSelectListener(new SearchNianJiPopupWindow.OnGradeSelectListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    if (grade != null) {
                        locationFilter.setText(grade.grade_name);
                    }
                    // The grade id replaces any earlier grade in the shared filter before the
                    // filter is re-applied.
                    searchFilter.setGradeId(grade.id);
                    applyFilter();
                }
            });

            gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterSelection(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        gradePopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * A filter pushed from outside goes through the same path as the initial one: clear the list,
     * then hand the filter to the presenter.
     */
    @Override
    public void showFilter(SearchFilter filter) {
        searchWithFilter(filter);
    }

    private void searchWithFilter(SearchFilter filter) {
        onFilterChanged(filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oto_search;
    }

    /**
     * A null list leaves hasCategories false, so the next tap loads again. Only the first call
     * creates the popup; later calls replace its categories and current selection. Every call
     * opens it.
     */
    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            hasCategories = true;
        }
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup(getActivity(), categories,
                    new CategorySelectListener() {
                        @Override
                        public void onCategorySelected(Category category) {
                            // A null category stands for "all categories", both in the log line
                            // and in the header label.
                            LogUtils.logger.log("OtoSearchFragment", category == null ?
                                    getString(R.string.text_all_level0_categories) : category.getName());
                            categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                            searchFilter.setCategory(category);
                            // Dismissing here also fires the dismiss listener below, which
                            // restores the header and hides the covering.
                            categoryPopup.dismiss();
                            applyFilter();
                        }
                    });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterSelection(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(categories, searchFilter.getCategory());
            showCategoryPopup();
        }
    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> list) {
        //do nothing
    }


    protected OneToOnePresenter createPresenter() {
        return new OneToOnePresenter();
    }

    /**
     * Empties the visible list first, so results from the previous filter are not shown while the
     * presenter works with the new one.
     */
    @Override
    public void onFilterChanged(SearchFilter filter) {
        searchFilter = filter;
        if(adapter!=null){
            adapter.setItems(new ArrayList<>());
        }
        ((OneToOnePresenter) presenter).setFilter(filter);
    }

    /**
     * Keeps at most one header disabled, tracked in selectedFilterView. Example: tap grade, grade
     * is disabled; its popup dismisses, grade is enabled and nothing is selected. Tapping category
     * while grade is still selected re-enables grade and disables category.
     */
    private void toggleFilterSelection(View fitlerHolder) {
        if (selectedFilterView == null) {
            // first selected item
            fitlerHolder.setEnabled(false);
            selectedFilterView = fitlerHolder;
        } else if (selectedFilterView == fitlerHolder) {
            // deselecting selected item
            selectedFilterView.setEnabled(true);
            selectedFilterView = null;
        } else {
            // applying new item
            selectedFilterView.setEnabled(true);
            fitlerHolder.setEnabled(false);
            selectedFilterView = fitlerHolder;
        }
    }

    private View selectedFilterView = null;

    /**
     * Sets the default header labels, hides the sort filter and shows the mode filter, shows the
     * preset category name if the filter has one, then starts the first search with the incoming
     * filter.
     */
    private void initViews() {
        locationFilter.setText(R.string.text_nianji);
        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);
        categoryFilter.setText(R.string.text_categories);
        otherFilter.setText(R.string.text_shoukemoshi);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        onFilterChanged(searchFilter);

    }
}
