/*
 * Reads the app's version name from its package info, using the context that DaoSessionHelper
 * holds; if the package can't be found, it returns an empty string instead of throwing.
 */
package com.renteto.parents.api.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.renteto.parents.api.dao.DaoSessionHelper;

public class VersionUtil {
    /** The app's versionName from its manifest. */
    public static String getVersionName() {
        Context context = DaoSessionHelper.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
