/*
 * Supplies a tab indicator with four pages, each a CommentFragment for the same campus and goods
 * ids. Each tab's text is the comment_levels entry at its position. Page 0 passes a null level, so
 * it loads every comment, while pages 1 to 3 pass "1", "2" and "3" as the level filter.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.fragment.CommentFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/** Four pages of comments on a campus or a course: all, good, medium and bad. */
public class CommentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final String campusId;
    private final String goodsId;

    public CommentPagerAdapter(FragmentManager fragmentManager, String campusId, String goodsId) {
        super(fragmentManager);
        this.campusId = campusId;
        this.goodsId = goodsId;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The given TextView is reused when there is one. comment_levels must hold at least
        // getCount() entries, or position 3 has no text.
        TextView tab = convertView == null ? new TextView(container.getContext()) : (TextView) convertView;
        tab.setGravity(Gravity.CENTER);
        tab.setText(container.getResources().getStringArray(R.array.comment_levels)[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return CommentFragment.newInstance(campusId, goodsId, position == 0 ? null : String.valueOf(position));
    }
}
