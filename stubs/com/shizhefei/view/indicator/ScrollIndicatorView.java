// Stand-in for the shizhefei indicator ScrollIndicatorView (com.shizhefei.view.indicator): tabs that scroll sideways.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new FixedIndicatorView(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Few tabs share the width; many keep their own width and scroll.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    @Override
    public View getItemView(int position) {
        return tabs.getItemView(position);
    }

    @Override
    public void setTabs(IndicatorViewPager.IndicatorPagerAdapter adapter, OnItemSelectListener listener) {
        tabs.setTabs(adapter, listener);
    }

    @Override
    public void setCurrentItem(int position) {
        tabs.setCurrentItem(position);
        View tab = tabs.getItemView(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
