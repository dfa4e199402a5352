/*
 * Supplies the three tabs of a campus page as fragments, with tab titles and count taken from the
 * campus_detail_tabs string array. getItem creates a fresh fragment for a position and hands it
 * the campus id in its arguments.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.TeacherCoursePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.CampusTeacherPageFragment;

/** A campus's tabs: its home page, its courses and its teachers. */
public class CampusDetailPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final String campusId;

    public CampusDetailPagerAdapter(FragmentManager fm, Resources resources, String campusId) {
        super(fm);
        // The array's length is the page count, so the tabs and their titles always match in
        // number.
        this.titles = resources.getStringArray(R.array.campus_detail_tabs);
        this.campusId = campusId;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Every page gets the same campus id under this key.
        args.putString("CAMPUS_ID", campusId);
        // Position 0 is the home page and 1 the courses; any other position, including any beyond
        // 2 if the array grows, gets the teacher page.
        Fragment page = position == 0 ? new CampusHomePageFragment()
                : position == 1 ? new TeacherCoursePageFragment() : new CampusTeacherPageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
