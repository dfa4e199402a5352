/*
 * Supplies two fixed tabs to an IndicatorViewPager. getViewForTab labels each tab from string
 * resources and getFragmentForPage creates the matching fragment, so both methods must follow the
 * same position order.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.FinishLiveStreamFragment;
import com.renteto.parents.x.ui.homepage.fragment.OnLineLiveStreamFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

/** The live class tabs: the children's running courses, then the finished ones. */
public class LiveStreamAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public LiveStreamAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Fixed at two. Both methods below treat every position other than 0 as the finished tab.
        return 2;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflated only when no recycled tab view is offered. The layout's root must be a
            // TextView, since it is cast to one directly.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        ((TextView) convertView).setText(position == 0 ? R.string.text_live_upcoming_im : R.string.text_live_finished_im);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each call builds a new fragment instance.
        return position == 0 ? new OnLineLiveStreamFragment() : new FinishLiveStreamFragment();
    }
}
