/*
 * Hosts the search results: a ViewPager of four fragments under tabs, with one filter bar above
 * them, all driven by the SearchFilter held here. Category and location clicks ask
 * SearchListPresenter for data, which returns through the GoodsFilterView callbacks that fill and
 * open the popups; sort and teacher options open locally. A choice in a popup updates the filter
 * and calls applyFilter, and the show...Filter callbacks call forward for the page of the filter's
 * type. forward copies the filter, sets the page's index as its type and gives it to the page
 * through whichever interface the page implements. Pages whose views appear later are reached
 * through a fragment lifecycle callback and instantiateItem.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.ui.homepage.view.GoodsFilterView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopup;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusSearchListFragment;
import com.renteto.parents.x.ui.homepage.fragment.OneToOneListFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherSearchListFragment;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.widget.CampusFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SortRulesPopup;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

/**
 * Search results in four tabs (courses, teachers, campuses, one-to-one: the tab index is the
 * filter's type) under one filter bar (category, location, sort or the teachers' extra filters).
 * The activity keeps the filter; the page that shows gets a copy of it, of its own type, when its
 * view is made, when it is chosen and when the filter changes while it shows.
 */
public class SearchListActivity extends BaseMvpActivity implements GoodsFilterView {
    /** The kind of search the teacher library last opened (1: teachers). */
    public static int searchType;

    /** A result page that takes the filter as a whole. */
    public interface SearchFilterListener {
        void onFilterChanged(SearchFilter filter);
    }

    /** The teachers page: a new filter, the extra teacher options, and its result count. */
    public interface SearchFilterHost {
        void refreshTeachers(SearchFilter filter);

        void applyPopupFilter(SearchFilter filter, TeacherFilterPopupWindow.FilterOptions options);

        int getTotal();
    }

    /** The courses page: a new filter, the filter with extra course options, and its result count. */
    public interface CourseFilterListener {
        void applyFilter(SearchFilter filter);

        void applyFilterWithOptions(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter);

        int getSortIndex();
    }

    /**
     * Indexed by filter type, which is also the tab index. instantiateItem swaps in the fragments
     * the pager actually holds, so the identity checks in forward and in the lifecycle callback
     * match restored instances.
     */
    private final Fragment[] pages = new Fragment[4];
    private SearchFilter filter;
    /**
     * Set only from startWithCourseFilter; once set, these options go with every later forward to
     * the courses page.
     */
    private CourseFilterPopupWindow.CourseFilter courseFilter;
    private TextView search;
    private TextView categoryFilter;
    private TextView locationFilter;
    private TextView sortFilter;
    private View filterDivider;
    private View covering;
    /**
     * Both popups are built on first use and then reused with fresh data. A tab change clears
     * locationPopup, so the next location click builds one for the new tab.
     */
    private CategoryPopup categoryPopup;
    private CampusFilterPopupWindow locationPopup;

    public static void start(Activity activity, SearchFilter filter) {
        start(activity, filter, null);
    }

    /**
     * Starts from an activity leave the category filter enabled.
     */
    public static void start(Activity activity, SearchFilter filter, String title) {
        Navigator.INSTANCE.startActivity(activity, intent(activity, filter, title, true));
    }

    public static void start(Fragment fragment, SearchFilter filter) {
        start(fragment, filter, null, true);
    }

    /** popEnabled false keeps the category the filter came with. */
    public static void start(Fragment fragment, SearchFilter filter, String title, boolean popEnabled) {
        Navigator.INSTANCE.startActivity(fragment, intent(fragment.getActivity(), filter, title, popEnabled));
    }

    public static void startWithCourseFilter(Activity activity, SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        Navigator.INSTANCE.startActivity(activity, intent(activity, filter, null, true).putExtra("COURSE_FILTER", courseFilter));
    }

    private static Intent intent(Context context, SearchFilter filter, String title, boolean popEnabled) {
        return new Intent(context, SearchListActivity.class).putExtra("SEARCH_FILTER", filter)
                .putExtra("TITLE", title).putExtra("POP_ENABLED", popEnabled);
    }

    /**
     * The page of that class, or an empty page while the class is not in the build (the course
     * pages need the course screens of another part of the app).
     */
    public static Fragment page(String className, Bundle args) {
        // The page is loaded by class name, so this class does not reference the course fragment
        // class directly. Any exception, such as a missing class, no public no-argument
        // constructor, or a class that is not a Fragment (the cast is inside the try), gives a
        // plain empty Fragment.
        Fragment page;
        try {
            page = (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            page = new Fragment();
        }
        // All four pages get the same args bundle.
        page.setArguments(args);
        return page;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new SearchListPresenter();
    }

    private SearchListPresenter filters() {
        return (SearchListPresenter) presenter;
    }

    @Override
    protected void initViews() {
        // A missing filter becomes a default built one, as in SearchActivity.
        filter = getIntent().getParcelableExtra("SEARCH_FILTER");
        if (filter == null) {
            filter = new SearchFilter.SearchFilterBuilder().build();
        }
        courseFilter = (CourseFilterPopupWindow.CourseFilter) getIntent().getSerializableExtra("COURSE_FILTER");
        String title = getIntent().getStringExtra("TITLE");
        search = (TextView) findViewById(R.id.search);
        // A title, when given, is shown instead of the keyword.
        search.setText(TextUtils.isEmpty(title) ? filter.getKeyword() : title);
        categoryFilter = (TextView) findViewById(R.id.categoryFilter);
        locationFilter = (TextView) findViewById(R.id.locationFilter);
        sortFilter = (TextView) findViewById(R.id.sortFilter);
        locationFilter.setText(R.string.text_position);
        filterDivider = findViewById(R.id.filterDivider);
        covering = findViewById(R.id.covering);
        // A disabled holder gets no clicks, and the click listener that bindFilterBar sets later
        // does not re-enable it, so the category popup stays closed and the filter keeps its
        // category.
        findViewById(R.id.categoryFilterHolder).setEnabled(getIntent().getBooleanExtra("POP_ENABLED", true));

        Bundle args = new Bundle();
        // Pages learn they are showing one campus's results when the filter carries a campus id.
        args.putBoolean("CAMPUS_SEARCH_RESULT", filter.getCampusId() != null);
        // Named as a string so it goes through page's fallback when that class cannot be loaded.
        pages[SearchFilter.TYPE_COURSE] = page("com.renteto.parents.x.ui.homepage.fragment.CourseSearchListFragment", args);
        pages[SearchFilter.TYPE_TEACHER] = page(TeacherSearchListFragment.class.getName(), args);
        pages[SearchFilter.TYPE_CAMPUS] = page(CampusSearchListFragment.class.getName(), args);
        pages[SearchFilter.TYPE_ONE_TO_ONE] = page(OneToOneListFragment.class.getName(), args);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Only the current tab's page loads when its view is made. A neighbour built early
                // by the pager waits until its tab is chosen, when onPageSelected calls
                // applyFilter.
                if (f == pages[filter.getType()]) { // a page made for a tab being chosen loads when chosen
                    forward(f);
                }
            }
        }, false);
        final String[] titles = getResources().getStringArray(R.array.search_list_tabs);
        ViewPager contents = (ViewPager) findViewById(R.id.contents);
        contents.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, super.instantiateItem returns the fragment already in the
                // FragmentManager, which can differ from the one made in initViews. Storing it
                // keeps pages pointing at the live instance.
                Fragment page = (Fragment) super.instantiateItem(container, position);
                pages[position] = page;
                // A restored view already exists, so the view-created callback will not fire for
                // it again, and the page is fed here instead.
                if (page.getView() != null && position == filter.getType()) {
                    forward(page); // a restored page whose view already exists
                }
                return page;
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(contents);
        // The start tab is set before the listener is added, so it does not reset the sort or call
        // applyFilter; that page loads through the view-created callback.
        contents.setCurrentItem(filter.getType());
        contents.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A tab change keeps the keyword, category and location but clears the sort, since
                // the campus tab and the other tabs use different sort lists. The location popup
                // is dropped so the next one is built for this tab.
                filter.setType(position);
                filter.setSort(null);
                locationPopup = null;
                updateFilterBar();
                applyFilter();
            }
        });
        bindFilterBar();
        updateFilterBar();
    }

    private void bindFilterBar() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the search for a result with this filter; the new keyword comes back in
                // onActivityResult.
                SearchActivity.start(SearchListActivity.this, filter, true);
            }
        });
        findViewById(R.id.categoryFilterHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category and region lists come from the presenter, and the popups open in
                // showCategories and showCampusRegion.
                filters().loadCategories();
            }
        });
        findViewById(R.id.locationFilterHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filters().loadSearchRegions(filter);
            }
        });
        findViewById(R.id.sortFilterHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the teachers tab the third holder opens the teacher options instead of the
                // sort rules; updateFilterBar relabels it to match.
                if (filter.getType() == SearchFilter.TYPE_TEACHER) {
                    showTeacherOptions();
                } else {
                    showSortRules();
                }
            }
        });
    }

    private void updateFilterBar() {
        Category category = filter.getCategory();
        categoryFilter.setText(category == null ? getString(R.string.text_categories) : category.getName());
        // The one-to-one tab has no location filter.
        findViewById(R.id.locationFilterHolder).setVisibility(filter.getType() == SearchFilter.TYPE_ONE_TO_ONE ? View.GONE : View.VISIBLE);
        sortFilter.setText(filter.getType() == SearchFilter.TYPE_TEACHER ? R.string.text_filter : R.string.text_sort);
    }

    /** Sends the filter, of the current tab's type, to the presenter, which routes it to its page. */
    private void applyFilter() {
        filters().onFilterChanged(filter);
    }

    private void forward(Fragment page) {
        // Fragment equality is identity, so this finds the page's slot, which is its type. A page
        // outside the array, or one with no view yet, is skipped and fed later through the
        // view-created callback or instantiateItem.
        int type = java.util.Arrays.asList(pages).indexOf(page);
        if (type < 0 || page.getView() == null) {
            return;
        }
        SearchFilter pageFilter;
        try {
            // Each page gets its own copy, so it can hold its filter without sharing the
            // activity's. Setting the type on the copy fits the filter to that page even when it
            // is not the current tab.
            pageFilter = filter.copy();
        } catch (CloneNotSupportedException e) {
            return;
        }
        pageFilter.setType(type);
        // The courses interface is checked first, then the teachers one; any other page is treated
        // as a SearchFilterListener.
        if (page instanceof CourseFilterListener) {
            if (courseFilter != null) {
                ((CourseFilterListener) page).applyFilterWithOptions(pageFilter, courseFilter);
            } else {
                ((CourseFilterListener) page).applyFilter(pageFilter);
            }
        } else if (page instanceof SearchFilterHost) {
            ((SearchFilterHost) page).refreshTeachers(pageFilter);
        } else {
            ((SearchFilterListener) page).onFilterChanged(pageFilter);
        }
    }

    /**
     * The covering shows while a popup is open. The dismiss listener is set on every call, so
     * reused popups still hide the covering.
     */
    private void showPopup(PopupWindow popup) {
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                covering.setVisibility(View.GONE);
            }
        });
        popup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private void showSortRules() {
        String[] names = getResources().getStringArray(filter.getType() == SearchFilter.TYPE_CAMPUS
                ? R.array.sort_rules_campus : R.array.sort_rules_price);
        // Each rule's code is its index as text: names {"a", "b"} become rules {"0", "a"} and
        // {"1", "b"}, and the chosen code goes to filter.setSort.
        String[][] rules = new String[names.length][];
        for (int i = 0; i < names.length; i++) {
            rules[i] = new String[]{String.valueOf(i), names[i]};
        }
        SortRulesPopup popup = new SortRulesPopup(this, rules);
        popup.setOnRuleSelectedListener(new SortRulesPopup.OnRuleSelectedListener() {
            @Override
            public void onRuleSelected(String code, String rule) {
                sortFilter.setText(rule);
                filter.setSort(code);
                applyFilter();
            }
        });
        showPopup(popup);
    }

    private void showTeacherOptions() {
        TeacherFilterPopupWindow popup = new TeacherFilterPopupWindow(this);
        popup.setOnFilterSelectedListener(new TeacherFilterPopupWindow.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(TeacherFilterPopupWindow.FilterOptions filterOptions) {
                // Teacher options go straight to the teachers page with the activity's filter
                // instead of through applyFilter, and nothing happens while that page has no view.
                Fragment page = pages[SearchFilter.TYPE_TEACHER];
                if (page.getView() != null) {
                    ((SearchFilterHost) page).applyPopupFilter(filter, filterOptions);
                }
            }
        });
        showPopup(popup);
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        // A null list only ends the loading; no popup opens.
        hideLoading();
        if (categories == null) {
            return;
        }
        // Built once; each later call passes the fresh list and the current category to mark it as
        // selected.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup(this, categories, new CategorySelectListener() {
                @Override
                public void onCategorySelected(Category category) {
                    categoryPopup.dismiss();
                    // A null category stands for all categories.
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    filter.setCategory(category);
                    applyFilter();
                }
            });
        }
        categoryPopup.setData(categories, filter.getCategory());
        showPopup(categoryPopup);
    }

    @Override
    public void showDistrict(SearchRegionResponse.Result result) {
        showCampusRegion(result);
    }

    @Override
    public void showCampusRegion(SearchRegionResponse.Result result) {
        hideLoading();
        if (result == null) {
            return;
        }
        // Built on the first call after start or after a tab change; otherwise the existing popup
        // gets the new data.
        if (locationPopup == null) {
            locationPopup = new CampusFilterPopupWindow(this, result, new CampusFilterPopupWindow.LocationPopupListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    // Picking a district clears any campus. On the teachers tab the popup stays
                    // open and the presenter loads that district's campuses so a campus can be
                    // picked next; on other tabs the popup closes.
                    locationFilter.setText(region.district_name);
                    filter.setDistrictId(region.district_id);
                    filter.setCampusId(null);
                    applyFilter();
                    if (filter.getType() == SearchFilter.TYPE_TEACHER) {
                        filters().loadCampusList(null, CampusManager.getCityId(""), region.district_id, null, "1");
                    } else {
                        locationPopup.dismiss();
                    }
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance means the whole city. A distance clears the district and
                    // campus, so only one location constraint applies.
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    filter.setDistrictId(null);
                    filter.setCampusId(null);
                    filter.setDistanceId(distance == null ? null : distance.id);
                    applyFilter();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance campus) {
                    locationFilter.setText(campus.campus_name);
                    // A campus keeps the district already chosen and narrows it.
                    filter.setCampusId(campus.campus_id);
                    applyFilter();
                }
            });
        } else {
            locationPopup.setData(result);
        }
        showPopup(locationPopup);
    }

    @Override
    public void showRegionOptions(SearchRegionResponse.Result result) {
        showSelectedRegion(result);
    }

    @Override
    public void showSelectedRegion(SearchRegionResponse.Result result) {
        hideLoading();
        // Needs the location popup built by showCampusRegion; the new data goes to it and it
        // switches to its second tab (index 1).
        locationPopup.setRegionData(result);
        locationPopup.switchTab(1);
    }

    @Override
    public void showSelectedFilter(SearchFilter searchFilter) {
        // All four filter callbacks do the same thing: they feed the page of the filter's type.
        forward(pages[searchFilter.getType()]);
    }

    @Override
    public void showSearchFilter(SearchFilter searchFilter) {
        forward(pages[searchFilter.getType()]);
    }

    @Override
    public void showCampusFilter(SearchFilter searchFilter) {
        forward(pages[searchFilter.getType()]);
    }

    @Override
    public void showDistrictFilter(SearchFilter searchFilter) {
        forward(pages[searchFilter.getType()]);
    }

    // The one-to-one page here has no grade / mode filter and no page lists teachers by goods.
    @Override
    public void showTags(List<String> tags) {
    }

    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {
    }

    @Override
    public void showItems(List<Object> categoryFilterList) {
    }

    @Override
    public void showTeacherList(GoodsTeacherListResponse response) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's own result counts; pressing back there leaves the filter
        // unchanged. Only the keyword is taken from the returned filter, and the tab, category and
        // location stay as they are here.
        if (requestCode == SearchActivity.REQUEST_SEARCH && resultCode == SearchActivity.RESULT_SEARCH) {
            filter.setKeyword(((SearchFilter) data.getParcelableExtra("SEARCH_FILTER")).getKeyword());
            search.setText(filter.getKeyword());
            applyFilter();
        }
    }
}
