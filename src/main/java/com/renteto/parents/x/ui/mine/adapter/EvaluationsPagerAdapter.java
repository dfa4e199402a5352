/*
 * Fixed two-page pager. Each tab is a TextView titled from TITLES, and each page is a new comments
 * fragment chosen by position, so the array order and the position test must stay in step.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.ParentCommentsFragment;
import com.renteto.parents.x.ui.mine.fragment.TeacherCommentsFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/** Two tabs: the parent's own lesson ratings and the teachers' comments on the children. */
public class EvaluationsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Index 0 must stay the parent's own ratings and index 1 the teachers' comments, to match
     * getFragmentForPage.
     */
    private static final int[] TITLES = {R.string.text_my_evaluations, R.string.text_teacher_comments_lessons};

    public EvaluationsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses the recycled tab when given one and otherwise inflates indicator_tab, whose root
        // must be a TextView.
        TextView tab = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false));
        tab.setText(TITLES[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Any position other than 0 yields the teachers' page, which is correct only while the
        // count is two.
        return position == 0 ? new ParentCommentsFragment() : new TeacherCommentsFragment();
    }
}
