/*
 * Supplies a tab indicator and fragment pager with one tab and one page per child. The tab shows
 * the child's name, and the page is a StudentCourseFragment built from that child's id and the
 * course status shared by all pages. Count, tabs and pages all index the same list.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.StudentCourseFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/** One tab and page per child: the child's courses, of the given course status (null: all). */
public class ChildrenPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Held by reference, not copied, so any change to the caller's list shifts the count, tab
     * titles and pages together.
     */
    private final List<StudentsResponse.Student> children;
    private final String courseStatus;

    public ChildrenPagerAdapter(FragmentManager fragmentManager, List<StudentsResponse.Student> children, String courseStatus) {
        super(fragmentManager);
        this.children = children;
        this.courseStatus = courseStatus;
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflated only when there is no view to reuse; the cast below assumes the root of
            // indicator_tab is a TextView.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        ((TextView) convertView).setText(children.get(position).name);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each call builds a fresh fragment from the child's id; a null courseStatus is passed
        // through unchanged.
        return StudentCourseFragment.newInstance(children.get(position).id, courseStatus);
    }
}
