package com.renteto.parents.common.util;

import android.app.Activity;
import android.net.Uri;

import com.renteto.parents.common.utils.StatusBarUtils;

/** Helpers for web pages shown under the status bar. */
public final class WebHelper {
    private WebHelper() {
    }

    /** Adds the status bar height (dp) so the page can keep its header clear of the bar. */
    public static String buildUrl(Activity activity, String url) {
        int height = Math.round(StatusBarUtils.getStatusBarHeight(activity) / activity.getResources().getDisplayMetrics().density);
        return Uri.parse(url).buildUpon().appendQueryParameter("statusBarHeight", String.valueOf(height)).build().toString();
    }

    public static void setStatusBarTransparent(Activity activity, boolean transparent) {
        if (transparent) {
            StatusBarUtils.setTransparentStatusBar(activity);
        }
    }
}
