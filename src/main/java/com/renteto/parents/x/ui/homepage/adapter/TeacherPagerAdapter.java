/*
 * Builds a teacher's detail tabs from the teacher_detail_tabs string array. Every page gets a
 * bundle with the same teacher and campus ids. Position 0 becomes the introduction fragment and
 * any later position the course page; withCourses false limits the pager to the first tab.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.TeacherCoursePageFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment;

/** A teacher's tabs: the introduction and, when asked, the teacher's courses (at the campus). */
public class TeacherPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab titles are read once, at construction.
     */
    private final String[] titles;
    private final String teacherId;
    private final String campusId;
    /**
     * False caps the count at 1, so only the introduction shows; true shows one tab per array
     * entry.
     */
    private final boolean withCourses;

    public TeacherPagerAdapter(FragmentManager fm, Resources resources, String teacherId, String campusId, boolean withCourses) {
        super(fm);
        this.titles = resources.getStringArray(R.array.teacher_detail_tabs);
        this.teacherId = teacherId;
        this.campusId = campusId;
        this.withCourses = withCourses;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Both fragments get both ids, under TEACHER_ID and CAMPUS_ID.
        args.putString("TEACHER_ID", teacherId);
        args.putString("CAMPUS_ID", campusId);
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already in
        // the FragmentManager, so the arguments are set once per fragment.
        Fragment page = position == 0 ? new TeacherIntroduceFragment() : new TeacherCoursePageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        // With a two-entry array, this gives 2 tabs with courses and 1 without.
        return withCourses ? titles.length : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
