package com.renteto.parents.ui;

/** Tab ids of the main screen besides the page positions (MainPagerAdapter.TAB_INDEX_*). */
public final class MainTab {
    /** No page: selectTab leaves the current tab. */
    public static final int TAB_INVALID = -1;

    private MainTab() {
    }
}
