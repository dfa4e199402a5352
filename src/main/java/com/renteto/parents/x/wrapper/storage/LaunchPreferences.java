/*
 * Keeps two strings in the private "launch" preferences file. The getters fall back to an empty
 * string when nothing is stored, and the setters write with apply, so the disk write finishes in
 * the background.
 */
package com.renteto.parents.x.wrapper.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.parents.x.wrapper.ParentApplication;

/** What the last start left: its usage-statistics record id and the server's last start time. */
public final class LaunchPreferences {
    private LaunchPreferences() {
    }

    private static SharedPreferences prefs() {
        return ParentApplication.getContext().getSharedPreferences("launch", Context.MODE_PRIVATE);
    }

    /**
     * Empty on a fresh install or after the app's data is cleared.
     */
    public static String getStatisticsId() {
        return prefs().getString("statistics_id", "");
    }

    public static void setStatisticsId(String id) {
        prefs().edit().putString("statistics_id", id).apply();
    }

    public static String getLastStartTime() {
        return prefs().getString("last_start_time", "");
    }

    public static void setLastStartTime(String time) {
        prefs().edit().putString("last_start_time", time).apply();
    }
}
