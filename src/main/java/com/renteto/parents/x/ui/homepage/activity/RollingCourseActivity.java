/*
 * Lists rolling courses that the user can narrow by keyword, category and location, with
 * pull-to-refresh and load-more. initViews reads a SearchFilter from the intent, sets up the
 * adapter and listeners, and then either loads courses or fills in the filter views. User actions
 * change the shared searchFilter field and call RollingCoursePresenter methods such as
 * onFilterChanged, loadCategories, loadRegions, refresh and loadMore. The presenter answers
 * through the SearchResultView callbacks showRollingCourses, showCategories, showRegionFilter and
 * showRegion, and through the empty, error and stop-loading callbacks. The category and location
 * popups are built on the first data they receive and then reused, and region data is cached per
 * city id.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopup;
import com.renteto.parents.x.ui.homepage.adapter.RollingCourseAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.SearchResultView;
import com.renteto.parents.x.ui.homepage.presenter.RollingCoursePresenter;
import com.renteto.parents.x.ui.homepage.widget.CampusFilterPopupWindow;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.SearchHints;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.adapter.ItemListeners;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 滚动课程列表
 */
public class RollingCourseActivity
        extends BaseMvpActivity
        implements SearchListActivity.SearchFilterListener, SearchResultView {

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
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private RollingCourseAdapter adapter;
    private SearchFilter searchFilter;
    /**
     * True at start, so the first text event from the search field subscription is ignored. Only
     * later events change the keyword and reload the list.
     */
    private boolean skipNextSearch = true;
    /**
     * Set to true the first time showCategories receives a non-null list. After that, category
     * clicks show the existing popup instead of asking the presenter again.
     */
    private boolean hasCategories = false;
    private CategoryPopup categoryPopup;
    /**
     * Created in showRegionFilter, the same method that fills regionCache. showLocationPopup is
     * reached from a click only after a cache hit, so the popup exists by then.
     */
    private CampusFilterPopupWindow locationPopup;
    /**
     * Keyed by city id. Only non-null results are stored, so after a null response the next click
     * calls loadRegions again.
     */
    private Map<Integer, SearchRegionResponse.Result> regionCache = new HashMap<>();
    /**
     * The filter label that is currently disabled as the highlighted tab, or null when none is.
     */
    private View selectedFilterView = null;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rolling_course;
    }

    @Override
    protected void initViews() {
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        // The extra must be present, because the filter is used below without a null check.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setHasFixedSize(true);
        // The adapter must exist before initListeners runs, because initListeners sets the
        // adapter's item click listener.
        adapter = new RollingCourseAdapter();
        swipeTarget.setAdapter(adapter);
        initFilterListeners();
        initListeners();
        // With no keyword, courses load straight away. With a keyword, refreshFilterViews only
        // writes it into the search field, and no loadWithFilter call is made here.
        if (TextUtils.isEmpty(searchFilter.getKeyword())) {
            showFilter(searchFilter);
        } else {
            refreshFilterViews();
        }
    }

    public void initListeners() {
        addSubscription(RxTextView.textChangeEvents(search)

                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent event) {
                        // The first text event is skipped
                        if (skipNextSearch) {
                            skipNextSearch = false;
                        } else {
                            // An empty text shows the search button and hides the field. Any other
                            // text does the reverse, so clearing the field swaps back to the
                            // button.
                            if (TextUtils.isEmpty(event.text().toString())) {
                                searchButton.setVisibility(View.VISIBLE);
                                search.setVisibility(View.GONE);
                            } else {
                                searchButton.setVisibility(View.GONE);
                                search.setVisibility(View.VISIBLE);
                            }
                            // The keyword is stored even when it is empty. The whole shared filter
                            // is then sent to the presenter.
                            searchFilter.setKeyword(event.text().toString());
                            refreshList();

                        }
                    }
                }));

        // Taps on the button and on the field both open the search screen, with rapid taps
        // throttled. The chosen filter comes back in onActivityResult.
        addSubscription(RxView.clicks(searchButton)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(RollingCourseActivity.this, searchFilter, true);
                    }
                }));

        addSubscription(RxView.clicks(search)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(RollingCourseActivity.this, searchFilter, true);
                    }
                }));

        // The scroll listener only puts the layout into its loading-more state. The presenter's
        // loadMore is wired through setOnLoadMoreListener below.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // The loading state is shown before the refresh, because the empty page stays
                // visible until a callback swaps it out.
                showLoading();
                ((RollingCoursePresenter) presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((RollingCoursePresenter) presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((RollingCoursePresenter) presenter).loadMore();
            }
        });

        adapter.setOnItemClickListener(new ItemListeners.OnHotGoodsClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The cast assumes the adapter holds only RollingCourse items.
                RollingCourseListResponse.ResultBean.RollingCourse course = (RollingCourseListResponse.ResultBean.RollingCourse) item;
                RollingCourseDetailsActivity.start(getActivity(), course.course_id);
            }
        });

    }

    private void refreshList() {
        //搜索条件变化
        ((RollingCoursePresenter) presenter).onFilterChanged(searchFilter);
    }

    @Override
    public void onFilterChanged(SearchFilter filter) {
        applyFilter(filter);
    }

    /**
     * The passed filter is used for this load only. The searchFilter field is left unchanged.
     */
    private void applyFilter(SearchFilter filter) {
        showFilter(filter);
    }

    public void initFilterListeners() {
        //地区选择
        addSubscription(RxView.clicks(locationFilterHolder)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The highlight toggles before the popup or the load starts. Each popup's
                        // dismiss listener toggles the same view again.
                        toggleFilterHighlight(locationFilter);
                        onLocationFilterClick();
                    }
                }));

        //类别选择
        addSubscription(RxView.clicks(categoryFilterHolder)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleFilterHighlight(categoryFilter);
                        onCategoryFilterClick();
                    }
                }));

    }

    private void onCategoryFilterClick() {
        // The first click only requests the categories, and the popup appears when showCategories
        // receives them.
        if (!hasCategories) {
            ((RollingCoursePresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    private void showCategoryPopup() {
        categoryPopup.show(filterDivider, searchFilter.getCategory());
        // The covering view is shown under the popup and hidden again in the dismiss listener.
        covering.setVisibility(View.VISIBLE);
    }

    private void onLocationFilterClick() {
        // The lookup uses the filter's current city id, so a different city misses the cache and
        // triggers loadRegions.
        if (regionCache.get(searchFilter.getCityId()) != null) {
            showLocationPopup();
        } else {
            ((RollingCoursePresenter) presenter).loadRegions(searchFilter);
        }
    }

    private void showLocationPopup() {
        locationPopup.setData(regionCache.get(searchFilter.getCityId()));
        locationPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> list) {
        // A null list leaves hasCategories false, so the next click asks the presenter again.
        if (list != null) {
            hasCategories = true;
        }
        // The first call builds the popup with its listeners and shows it. Later calls replace
        // its data through setData and show it again.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup(this, list, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category stands for the "all" choice. The label shows the
                    // all-categories text, and the filter's category is cleared to null.
                    LogUtils.logger.log("RollingCourseActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // Dismissing runs the dismiss listener, which restores the highlight and hides
                    // the covering before the list reloads.
                    categoryPopup.dismiss();
                    refreshList();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterHighlight(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(list, searchFilter.getCategory());
            showCategoryPopup();
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result result) {
        // Fills the popup with the data loaded for a picked district and switches it to tab 1.
        locationPopup.setRegionData(result);
        locationPopup.switchTab(1);
    }

    @Override
    public void showRegionFilter(SearchRegionResponse.Result result) {
        if (result != null) {
            regionCache.put(searchFilter.getCityId(), result);
        }
        if (locationPopup == null) {
            locationPopup = new CampusFilterPopupWindow(this, result, new CampusFilterPopupWindow.LocationPopupListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // A null region clears the district id and only a non-null region loads
                    // district data. Picking a region never reloads the list; only a distance or
                    // campus pick does.
                    searchFilter.setDistrictId(region == null ? null : region.district_id);
                    if (region != null) {
                        ((RollingCoursePresenter) presenter).loadCampuses(region.district_id, "5");
                    }
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setDistanceId(distance == null ? null : distance.id);
                    refreshList();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // distance must be non-null here, because campus_id is read without a check.
                    searchFilter.setCampusId(distance.campus_id);
                    refreshList();
                }
            });
            locationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterHighlight(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }

        // Runs on every response, so the popup opens even when the result was null and nothing was
        // cached.
        showLocationPopup();
    }


    // Only one filter tab is disabled (highlighted) at a time; clicking it again re-enables it
    private void toggleFilterHighlight(View clickedFilterView) {
        // Example with tabs A and B: clicking A with nothing selected disables A. Clicking A again
        // enables it and clears the selection. Clicking B while A is selected enables A and
        // disables B. Because the dismiss listener toggles the same view again, opening a popup
        // and then dismissing it returns to no selection.
        if (selectedFilterView == null) {
            clickedFilterView.setEnabled(false);
            selectedFilterView = clickedFilterView;
        } else {
            if (selectedFilterView == clickedFilterView) {
                clickedFilterView.setEnabled(true);
                selectedFilterView = null;
            } else {
                selectedFilterView.setEnabled(true);
                clickedFilterView.setEnabled(false);
                selectedFilterView = clickedFilterView;
            }
        }
    }

    @Override
    public void showRollingCourses(List<RollingCourseListResponse.ResultBean.RollingCourse> list, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new RollingCourseAdapter();
            swipeTarget.setAdapter(adapter);
            adapter.setData(list);
        } else {
            // A refresh replaces the items, while load-more appends the new page to the end.
            if (isRefresh) {
                adapter.setData(list);
            } else {
                adapter.addItems(list);
            }
        }
    }


    @Override
    public void stopLoading() {
        // Both indicators are cleared, because the caller does not say which kind of load
        // finished.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmptyPage() {
        // The empty and error pages both hide the list layout and show emptyPage in its place.
        // Only the state shown on emptyPage differs.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showNoMoreData() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_rolling, Snackbar.LENGTH_SHORT).show();
    }


    protected RollingCoursePresenter createPresenter() {
        return new RollingCoursePresenter();
    }


    public void showFilter(SearchFilter filter) {
        // Old results are cleared first, so they never show under the new filter while the load
        // runs.
        if (adapter != null) {
            adapter.setData(new ArrayList<>());
        }
        ((RollingCoursePresenter) presenter).search(filter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == SearchActivity.REQUEST_SEARCH && resultCode == SearchActivity.RESULT_SEARCH) {
            // The whole filter is replaced by the returned one, so earlier category and location
            // choices are kept only if the search screen carried them back.
            searchFilter = intent.getParcelableExtra("SEARCH_FILTER");
            refreshFilterViews();
            refreshList();
        }
    }

    private void refreshFilterViews() {
        searchButton.setHint(R.string.hint_search_rolling);
        // The category label changes only when a category is set. Otherwise the label keeps its
        // previous text.
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        search.setText(searchFilter.getKeyword());
    }

}
