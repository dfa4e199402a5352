/*
 * Provides the course screen's two tabbed fragment pages and keeps one search filter that every
 * page shows. A fragment lifecycle callback pushes the current filter into each page once its view
 * exists, filling it from the activity's intent the first time. applyFilter replaces the filter
 * and pushes it to each fragment the manager holds. Pages made before and after the change
 * therefore end up with the same filter.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * The course collection's tabs, courses and one-to-one courses; each page shows the screen's
 * filter (its intent's SEARCH_FILTER and COURSE_FILTER until applyFilter gives others).
 */
public class CoursePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Class names of the two pages, in tab order. getViewForTab indexes course_tabs_orders by the
     * same position, so that array needs at least this many entries.
     */
    private static final String[] PAGES = {"com.renteto.parents.x.ui.homepage.fragment.CourseSearchListFragment",
            "com.renteto.parents.x.ui.homepage.fragment.OneToOneListFragment"};
    private final FragmentManager fragmentManager;
    private SearchFilter filter;
    private CourseFilterPopupWindow.CourseFilter courseFilter;

    public CoursePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // The false flag limits the callback to fragments added directly to this manager, not
        // their child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment page, View view, Bundle savedInstanceState) {
                // The intent is read only while no filter is held. If SEARCH_FILTER is missing,
                // filter stays null, and the next page view reads the intent again.
                if (filter == null) {
                    filter = page.getActivity().getIntent().getParcelableExtra("SEARCH_FILTER");
                    courseFilter = (CourseFilterPopupWindow.CourseFilter) page.getActivity().getIntent().getSerializableExtra("COURSE_FILTER");
                }
                // Every page gets the current filter as soon as its view exists, including pages
                // created after applyFilter ran.
                apply(page);
            }
        }, false);
    }

    /** The filter popup's choice: every page shows it. */
    public void applyFilter(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        this.filter = filter;
        this.courseFilter = courseFilter;
        // Only fragments the manager holds now are updated; pages made later get the filter
        // through the view-created callback.
        for (Fragment page : fragmentManager.getFragments()) {
            apply(page);
        }
    }

    private void apply(Fragment page) {
        // CourseFilterListener is checked first, so a page implementing both interfaces gets only
        // this call. Fragments of neither type are skipped.
        if (page instanceof SearchListActivity.CourseFilterListener) {
            // Without a course filter the page gets just the search filter; with one it gets both.
            if (courseFilter == null) {
                ((SearchListActivity.CourseFilterListener) page).applyFilter(filter);
            } else {
                ((SearchListActivity.CourseFilterListener) page).applyFilterWithOptions(filter, courseFilter);
            }
        } else if (page instanceof SearchListActivity.SearchFilterListener) {
            ((SearchListActivity.SearchFilterListener) page).onFilterChanged(filter);
        }
    }

    @Override
    public int getCount() {
        // Two pages; the tab labels and the fragments are both indexed by this position.
        return PAGES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused and only gets its label text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        ((TextView) convertView).setText(container.getResources().getStringArray(R.array.course_tabs_orders)[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each page starts with empty arguments; it learns the filter through apply.
        return SearchListActivity.page(PAGES[position], new Bundle());
    }
}
