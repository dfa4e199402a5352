/*
 * Shows a searchable, filterable list of teachers with pull-to-refresh and load-more paging. A
 * SearchFilter taken from the launching intent holds the current criteria. Each keyword change and
 * each category, location or extra-filter choice changes that filter and then asks the
 * TeacherLibraryPresenter to load again. The presenter answers through the TeachersView callbacks here
 * (showTeachers, showEmpty, showCategories, showRegionFilter and others). Popups are built lazily
 * from the first matching response and then reused. selectedFilterView and the covering mask track
 * the open filter tab, toggled once on click and once on dismiss.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopup;
import com.renteto.parents.x.ui.homepage.adapter.TeacherListAdapter2;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherLibraryPresenter;
import com.renteto.parents.ui.homepage.view.TeachersView;
import com.renteto.parents.x.ui.homepage.widget.CampusFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.SearchHints;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 名师库
 */

public class TeacherSearchListFirstTempletActivity extends BaseMvpActivity implements SearchListActivity.SearchFilterHost, TeachersView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;//展示名师的地方
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//下拉刷新上啦加载
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.ivRrecommend)
    ImageView ivRrecommend;//推荐图
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;//位置
    @Bind(R.id.covering)
    View covering;//背景蒙版
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.otherFilter)
    TextView otherFilter;//筛选
    @Bind(R.id.searchButton)
    EditText searchButton;//输入框
    @Bind(R.id.search)
    XEditText search;//输入框
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;//筛选点击区域
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;//排序点击区域
    @Bind(R.id.sortFilter)
    TextView sortFilter;//排序
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;//课程分类
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;

    private CategoryPopup categoryPopup;//课程分类弹框
    private CampusFilterPopupWindow regionPopup;//位置->地域筛选弹框
    private CampusFilterPopupWindow campusPopup;//位置->校区筛选弹框
    private TeacherFilterPopupWindow teacherFilterPopup;//筛选弹框
    private TeacherListAdapter2 teacherAdapter;
    /**
     * Set only when a non-null category list arrives; until then a category click asks the
     * presenter for categories instead of opening the popup, so a null response makes the next
     * click request again.
     */
    private boolean categoryLoaded = false;

    /**
     * Consumes the first text-change event; RxTextView emits the current text when subscribed, so
     * that first event never reaches the keyword-and-reload branch.
     */
    private boolean ignoreInitialSearch = true;
    private boolean compactMode;
    private SearchFilter searchFilter;
    /**
     * The filter tab currently shown as open, marked by being disabled; null when no filter popup
     * is open.
     */
    private View selectedFilterView = null;
    /**
     * Region data cached per city id; a hit lets showLocationFilter open the region popup without
     * another loadRegions request. Entries are only ever added.
     */
    private Map<Integer, SearchRegionResponse.Result> regionResults = new HashMap<>();
    /**
     * Campus data cached per city id, filled by showCampusRegion and read by showCampusPopup.
     */
    private Map<Integer, SearchRegionResponse.Result> campusResults = new HashMap<>();
    /**
     * Target of the first banner; a tap on the recommend image opens it only when non-empty, so
     * tapping before any banner loads does nothing.
     */
    private String bannerLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherlist;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can return its own TeacherLibraryPresenter; the many
     * casts of presenter to TeacherLibraryPresenter depend on that type.
     */
    protected TeacherLibraryPresenter newPresenter() {
        return new TeacherLibraryPresenter();
    }

    @Override
    protected void initData() {

        // Writes a static field, so the value 1 is visible to every user of
        // SearchListActivity.searchType once this screen has initialised.
        SearchListActivity.searchType = 1;
        search.setHint(SearchHints.getHint());
        searchButton.setHint(SearchHints.getHint());
        //传入的搜索条件
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        ViewUtils.setViewSize(ivRrecommend, AppConfig.getBannerSize().x, AppConfig.getBannerSize().y);
        // Listeners are subscribed before updateFilterViews, so the ignored initial emission
        // carries the text as it is now, and the keyword written by search.setText can then arrive
        // as a normal change that updates the filter and reloads.
        setListeners();
        updateFilterViews();
    }

    /**
     * Three cases: nothing selected selects view; the same view again deselects it; a different
     * view re-enables the old one and selects the new. Example: location clicked then category
     * clicked leaves location enabled and category disabled. Every popup calls this again on
     * dismiss, so click plus dismissal returns to the previous state.
     */
    private void toggleSelected(View view) {
        if (selectedFilterView == null) {
            view.setEnabled(false);
            selectedFilterView = view;
        } else if (selectedFilterView == view) {
            selectedFilterView.setEnabled(true);
            selectedFilterView = null;
        } else {
            selectedFilterView.setEnabled(true);
            view.setEnabled(false);
            selectedFilterView = view;
        }
    }

    public void setListeners() {

        addSubscription(RxTextView.textChangeEvents(search)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent event) {
                        if (TeacherSearchListFirstTempletActivity.this.ignoreInitialSearch) {
                            ignoreInitialSearch = false;
                        } else {
                            // Empty text shows searchButton and hides search; any text does the
                            // opposite. Example: clearing "math" to "" swaps back to searchButton
                            // and reloads with an empty keyword.
                            if (TextUtils.isEmpty(event.text().toString())) {
                                TeacherSearchListFirstTempletActivity.this.searchButton.setVisibility(View.VISIBLE);
                                TeacherSearchListFirstTempletActivity.this.search.setVisibility(View.GONE);
                            } else {
                                TeacherSearchListFirstTempletActivity.this.searchButton.setVisibility(View.GONE);
                                TeacherSearchListFirstTempletActivity.this.search.setVisibility(View.VISIBLE);
                            }
                            TeacherSearchListFirstTempletActivity.this.searchFilter.setKeyword(event.text().toString());
                            reloadTeachers();
                        }

                    }
                }));
        // Both search fields open SearchActivity with the current filter; onActivityResult accepts
        // a returned filter only for request code 3 with result code 4.
        addSubscription(RxView.clicks(searchButton).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(TeacherSearchListFirstTempletActivity.this, TeacherSearchListFirstTempletActivity.this.searchFilter, true);
                    }
                }));
        addSubscription(RxView.clicks(search).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(TeacherSearchListFirstTempletActivity.this, TeacherSearchListFirstTempletActivity.this.searchFilter, true);
                    }
                }));
        addSubscription(RxView.clicks(ivRrecommend).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!TextUtils.isEmpty(bannerLink)) {
                            WebClientActivity.start(getActivity(), "", bannerLink, false);
                        }
                    }
                }));
        // Each filter tab toggles its selection before showing its popup, which pairs with the
        // toggle in that popup's dismiss listener.
        addSubscription(RxView.clicks(otherFilterHolder).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelected(otherFilter);
                        showOtherFilterPopup();
                    }
                }));
        addSubscription(RxView.clicks(locationFilterHolder).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelected(locationFilter);
                        showLocationFilter();
                    }
                }));
        addSubscription(RxView.clicks(categoryFilterHolder).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelected(categoryFilter);
                        showCategoryFilter();
                    }
                }));
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        // event.position() is used directly as the adapter index to fetch the
                        // clicked teacher, whose id is passed to TeacherDetailActivity.start.
                        TeacherDetailActivity.start(getActivity(),
                                ((TeachersResponse.Result.Teacher) teacherAdapter.getItem(event.position())).id,
                                ((TeachersResponse.Result.Teacher) teacherAdapter.getItem(event.position())).campus_id);
                    }
                }));

        // Built with 10; when it calls loadMore the layout is put into its loading-more state,
        // which the OnLoadMoreListener registered below turns into presenter.loadMore.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.LoadMoreScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {

                // A retry from the empty or error page shows the loading state first, because the
                // list layout is hidden then; pull-to-refresh below relies on the layout's own
                // indicator instead.
                showLoading();
                ((TeacherLibraryPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherLibraryPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherLibraryPresenter) presenter).loadMore();
            }
        });
    }

    private void showOtherFilterPopup() {

        // Created on first use only, so the selection and dismiss listeners are attached once; a
        // selection goes through applyPopupFilter with the shared searchFilter.
        if (teacherFilterPopup == null) {
            teacherFilterPopup = new TeacherFilterPopupWindow(getActivity());
            teacherFilterPopup.setOnFilterSelectedListener(new TeacherFilterPopupWindow.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(TeacherFilterPopupWindow.FilterOptions filterOptions) {
                    applyPopupFilter(searchFilter, filterOptions);
                }
            });
            teacherFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the toggle made by the click that opened this popup and hides the
                    // mask.
                    toggleSelected(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        teacherFilterPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);

    }

    private void showCategoryFilter() {
        // First click requests categories; showCategories then builds and shows the popup. After a
        // non-null list has arrived, later clicks reuse the existing popup.
        if (!categoryLoaded) {
            ((TeacherLibraryPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    private void showLocationFilter() {

        // A cached result for the current city shows the popup at once; otherwise loadRegions is
        // requested and showRegionFilter opens it. On a hit regionPopup already exists, because
        // the same method that fills the cache also creates it.
        if (regionResults.get(searchFilter.getCityId()) != null) {
            showRegionPopup();
        } else {
            ((TeacherLibraryPresenter) presenter).loadRegions(searchFilter);
        }
    }

    private void showRegionPopup() {
        // Data is reset from the cache on every show, so a changed city id shows that city's
        // regions.
        regionPopup.setData(regionResults.get(searchFilter.getCityId()));

        regionPopup.showAsDropDown(filterDivider);

        covering.setVisibility(View.VISIBLE);
    }

    private int sortIndex = 0;

    /**
     * Stores the received count in sortIndex, which getSortIndex returns.
     */
    @Override
    public void showCount(int count) {
        sortIndex = count;

    }

    @Override
    public int getSortIndex() {
        return sortIndex;
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categoryList) {

        // First call builds the popup and shows it; later calls refresh its data with the
        // current category marked and show it only while the category tab is selected.
        if (categoryList != null) {
            categoryLoaded = true;
        }
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup(this, categoryList, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    // A null category means "all"; the label falls back to the all-categories text
                    // and the filter category is cleared.
                    LogUtils.logger.log("TeacherSearchListFirstTempletActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // Dismissing triggers the dismiss listener, which reverses the tab toggle and
                    // hides the mask before the reload starts.
                    categoryPopup.dismiss();
                    reloadTeachers();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelected(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(categoryList, searchFilter.getCategory());
            if (selectedFilterView == categoryFilter) {
                showCategoryPopup();
            }
        }
    }

    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> dataList) {

    }

    private void showCategoryPopup() {
        categoryPopup.show(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> dataList, boolean toClear) {
        // Reverses showEmpty and showError by showing the list again.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // First response creates the adapter; later ones either replace the rows and scroll to the
        // top when toClear is true, or append a page.
        if (teacherAdapter == null) {
            teacherAdapter = new TeacherListAdapter2(dataList, compactMode);
            swipeTarget.setAdapter(teacherAdapter);
        } else {
            if (toClear) {
                teacherAdapter.setData(dataList);
                swipeTarget.setSelection(0);
            } else {
                teacherAdapter.addData(dataList);
            }
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result r) {
        // Passes r to the existing region popup as campus data and sets its current page to 1;
        // regionPopup must already exist.
        regionPopup.setRegionData(r);
        regionPopup.switchTab(1);
    }

    @Override
    public void showRegionFilter(SearchRegionResponse.Result r) {
        // A null result is not cached, so the next location click requests regions again.
        if (r != null) {
            regionResults.put(searchFilter.getCityId(), r);
        }

        if (regionPopup == null) {
            // The popup is built from r on the first call; later calls reuse it, and
            // showRegionPopup reloads its data from the cache.
            regionPopup = new CampusFilterPopupWindow(this,
                    r,
                    new CampusFilterPopupWindow.LocationPopupListener() {
                        @Override
                        public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                            if (region != null) {
                                locationFilter.setText(region.district_name);
                            }
                            // Region selection stores the district (null when none is chosen) and
                            // requests campuses; it does not reload the teacher list itself. A
                            // null region leaves the label unchanged.
                            searchFilter.setDistrictId(region == null ? null : region.district_id);
                            ((TeacherLibraryPresenter) presenter).loadCampuses("", CampusManager.getCityId("100"), region == null ? null : region.district_id, "", "2");

                        }


                        @Override
                        public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                            // A null distance means the whole city; the label shows the whole-city
                            // text and the distance id is cleared before reloading.
                            locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                            searchFilter.setDistanceId(distance == null ? null : distance.id);
                            reloadTeachers();

                        }

                        @Override
                        public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                            locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.campus_name);
                            searchFilter.setCampusId(distance == null ? null : distance.campus_id);
                            reloadTeachers();
                        }
                    });
        }
        // Set on every call, replacing the previous listener, so exactly one toggle runs per
        // dismissal.
        regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleSelected(locationFilter);
                covering.setVisibility(View.GONE);
            }
        });
        showRegionPopup();
    }

    @Override
    public void showFilter(SearchFilter filter) {
        // Forwards to refreshTeachers with the given filter, not with the searchFilter field.
        applyFilter(filter);
    }

    private void applyFilter(SearchFilter filter) {
        refreshTeachers(filter);
    }

    @Override
    public void showCampusRegion(SearchRegionResponse.Result r) {
        // Same caching rule as showRegionFilter, but into campusResults.
        if (r != null) {
            campusResults.put(searchFilter.getCityId(), r);
        }

        if (campusPopup == null) {
            campusPopup = new CampusFilterPopupWindow(this,
                    r,
                    new CampusFilterPopupWindow.LocationPopupListener() {
                        @Override
                        public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                            if (region != null) {
                                locationFilter.setText(region.district_name);
                            }
                            // Mirrors the region popup, but requests campuses with "1" as its last
                            // argument instead of "2".
                            searchFilter.setDistrictId(region == null ? null : region.district_id);
                            ((TeacherLibraryPresenter) presenter).loadCampuses("", CampusManager.getCityId("100"), region == null ? null : region.district_id, "", "1");

                        }

                        @Override
                        public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                            locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                            searchFilter.setDistanceId(distance == null ? null : distance.id);
                            reloadTeachers();
                        }

                        @Override
                        public void onCampusSelected(SearchRegionResponse.Result.Distance campus) {
                            // Unlike the region popup, a campus choice here leaves the location
                            // label unchanged.
                            searchFilter.setCampusId(campus.campus_id);
                            reloadTeachers();
                        }
                    });
            // Attached only when the popup is first created, unlike the region popup whose
            // listener is reset on each call.
            campusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelected(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        showCampusPopup();

    }

    /**
     * Always loads with the searchFilter field, so each callback must update that filter before
     * calling this.
     */
    private void reloadTeachers() {
        ((TeacherLibraryPresenter) presenter).loadTeachers(searchFilter);
    }

    private void showCampusPopup() {
        campusPopup.setData(campusResults.get(searchFilter.getCityId()));

        campusPopup.showAsDropDown(filterDivider);

        covering.setVisibility(View.VISIBLE);

    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> bannerList) {
        // Only the first banner is used; an empty list leaves the image and bannerLink unchanged.
        // bannerList must be non-null.
        if (!bannerList.isEmpty()) {
            ImageLoader.load(ParentApplication.getInstance(),
                    bannerList.get(0).img,
                    ivRrecommend,
                    new RequestOptions().placeholder(R.mipmap.teacher_banner_default));
            bannerLink = bannerList.get(0).link;
        }
    }

    @Override
    public void refreshTeachers(SearchFilter filter) {

        // Clears the rows first so stale teachers are not shown while the new search runs.
        if (teacherAdapter != null) {
            teacherAdapter.setData(null);
        }
        ((TeacherLibraryPresenter) presenter).loadTeachers(filter);
    }

    @Override
    public void applyPopupFilter(SearchFilter filter, TeacherFilterPopupWindow.FilterOptions filterOptions) {

        // The adapter is cleared only when the presenter reports the options were applied; no
        // reload is requested here.
        if (((TeacherLibraryPresenter) presenter).applyFilterOptions(filter, filterOptions)) {
            if (teacherAdapter != null) {
                teacherAdapter.setData(null);
            }
        }
    }


    @Override
    public void stopRefreshing() {
        // Stops both indicators, whichever of refresh or load-more was active.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


    @Override
    public void showEmpty() {
        // Hides the list and shows the empty page in its empty mode; showTeachers switches back.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showError() {
        // Same switch as showEmpty, but with the page in its error mode.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();

    }

    @Override
    public void showNoMoreTeachers() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled; other results are ignored. The
        // returned filter replaces the current one, the labels are re-synced, and the list
        // reloads.
        if (requestCode == SearchActivity.REQUEST_SEARCH && resultCode == SearchActivity.RESULT_SEARCH) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            updateFilterViews();
            reloadTeachers();
        }

    }

    private void updateFilterViews() {
        // Resets every label to its default, then overlays the category name, good type and
        // keyword from searchFilter. The sort tab is always hidden.
        locationFilter.setText(R.string.text_position);
        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);
        categoryFilter.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_teacher);
        otherFilter.setText(R.string.text_filter);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getGoodType());
        // Setting the keyword fires the text listener, so this call can trigger a keyword update
        // and a reload.
        search.setText(searchFilter.getKeyword());

    }
}
