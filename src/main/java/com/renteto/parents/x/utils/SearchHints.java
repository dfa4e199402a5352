/*
 * Reads the search-box hint from the application's string resources on every call, so it follows
 * the current configuration.
 */
package com.renteto.parents.x.utils;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;

public final class SearchHints {
    private SearchHints() {
    }

    /** Hint of the search boxes. */
    public static String getHint() {
        return ParentApplication.getInstance().getString(R.string.utils_search_hint);
    }
}
