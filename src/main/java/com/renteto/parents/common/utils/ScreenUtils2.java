/*
 * Reads screen size and density from a context's display metrics, and the app's version from
 * package info obtained through the application instance. It also checks phone numbers against a
 * regular expression. Version name and version code each call packageInfo, which throws
 * IllegalStateException if the app's own package can't be found.
 */
package com.renteto.parents.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renteto.parents.x.wrapper.ParentApplication;

/** Screen sizes, the app's version and the phone-number rule. */
public final class ScreenUtils2 {
    private ScreenUtils2() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; for example, 10dp at density 2.75 gives 27.5, which rounds
        // to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static PackageInfo packageInfo() {
        Context app = ParentApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /** Version, system and device, e.g. "1.0 (1), Android 9, Pixel 3". */
    public static String getDebugInfo() {
        // Calls packageInfo twice, once for each version field.
        return getVersionName() + " (" + getVersionCode() + "), Android " + Build.VERSION.RELEASE + ", " + Build.MODEL;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches must cover the whole string, so "12345678901" passes, while a 10-digit
        // "1234567890" or any string with a leading plus sign fails; null is false.
        return phone != null && phone.matches("1\\d{10}");
    }
}
