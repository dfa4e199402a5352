package com.renteto.parents.x.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The build's switches, read from the app's assets/app.properties (absent keys take the defaults
 * below), and the merchant the session is in.
 */
public final class AppPrefs {
    private static Properties properties;

    private AppPrefs() {
    }

    /** The build's key/value file (push, analytics and crash keys, switches); empty when absent. */
    public static Properties loadProperties(Context context) {
        Properties props = new Properties();
        try {
            InputStream in = context.getAssets().open("app.properties");
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // no file: every switch keeps its default
        }
        return props;
    }

    private static String value(String key, String defaultValue) {
        if (properties == null) {
            properties = loadProperties(ParentApplication.getContext());
        }
        return properties.getProperty(key, defaultValue);
    }

    private static boolean flag(String key) {
        return "1".equals(value(key, "0"));
    }

    /** Whether this build serves one allied school (login goes to that school's merchant). */
    public static boolean isAlliedSchool() {
        return flag("App_ALLIED_SCHOOL");
    }

    public static String getAlliedSchoolMerchantId() {
        return value("App_ALLIED_MERCHANT_ID", "");
    }

    /** Number of guide pages shown on the first boot. */
    public static int getGuidePageCount() {
        return Integer.parseInt(value("App_GUIDE_PAGES", "0"));
    }

    public static boolean isCampusEnabled() {
        return !"0".equals(value("App_CAMPUS", "1"));
    }

    /** Whether the parent may switch between schools (the "my schools" entry and list). */
    public static boolean isMerchantFunctionEnabled() {
        return flag("App_SWITCH_MERCHANT");
    }

    public static String getMerchantId() {
        return UserSession.getMerchantId();
    }

    /** True when this start runs another version than the last one; records this version. */
    public static boolean hasExchanged() {
        SharedPreferences prefs = ParentApplication.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String version;
        try {
            Context context = ParentApplication.getContext();
            version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            version = "";
        }
        boolean changed = !version.equals(prefs.getString("version", version));
        prefs.edit().putString("version", version).apply();
        return changed;
    }
}
