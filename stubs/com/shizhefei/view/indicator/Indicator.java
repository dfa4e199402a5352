// Stand-in for the shizhefei ViewPagerIndicator Indicator (com.shizhefei.view.indicator): a row of tabs, one selected.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    View getItemView(int position);

    /** One tab per page of the adapter; a tab click goes to the listener. */
    void setTabs(IndicatorViewPager.IndicatorPagerAdapter adapter, OnItemSelectListener listener);

    void setCurrentItem(int position);

    interface OnTransitionListener {
        /** selectPercent: 1 for the selected tab, 0 for the others. */
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
