package com.renteto.parents.ui;

/** Tab ids of the main screen besides the page positions (MainPagerAdapter.TAB_INDEX_*). */
public final class MainTab {
    /** No page: selectTab leaves the current tab. */
    public static final int TAB_INVALID = -1;
    /** The timetable: no template's tabs hold it, so it opens as its own screen (TimeTableActivity). */
    public static final int TAB_TIMETABLE = -2;

    private MainTab() {
    }
}
