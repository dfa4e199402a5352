/*
 * Turns AppBarLayout offsets into two states: onCollapsed once the bar is fully collapsed and
 * onExpanded as soon as it is not, each called only when the state changes. The int passed on is
 * the percentage of the bar still shown.
 */
package com.renteto.parents.x.widget.appbar;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    private Boolean collapsed;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        boolean nowCollapsed = range > 0 && -verticalOffset >= range;
        if (collapsed == null || collapsed != nowCollapsed) {
            collapsed = nowCollapsed;
            int shown = range == 0 ? 100 : 100 * (range + verticalOffset) / range;
            if (nowCollapsed) {
                onCollapsed(appBarLayout, shown);
            } else {
                onExpanded(appBarLayout, shown);
            }
        }
    }

    public abstract void onCollapsed(AppBarLayout appBarLayout, int displayPercentage);

    public abstract void onExpanded(AppBarLayout appBarLayout, int displayPercentage);
}
