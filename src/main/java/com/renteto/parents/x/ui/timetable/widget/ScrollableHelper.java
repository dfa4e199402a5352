package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;

/** Tells ScrollableLayout whether the scrolling view inside it (the container's) shows its top. */
public class ScrollableHelper {
    public interface ScrollableContainer {
        View getTimeTableListView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    boolean isTop() {
        View view = container == null ? null : container.getTimeTableListView();
        return view == null || !view.canScrollVertically(-1);
    }
}
