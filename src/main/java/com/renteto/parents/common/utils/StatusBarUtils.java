/*
 * Adjusts the status bar by API level: a color or full transparency from Lollipop on, the
 * translucent flag on KitKat, and nothing on older systems. It also reads the bar's height from
 * the system dimension resource, which WebHelper uses to pad web pages.
 */
package com.renteto.parents.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {
    /** Whether content can be drawn under a transparent status bar (API 19+). */
    public static final boolean isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // setStatusBarColor exists only from Lollipop on, so on older systems the call leaves the
        // bar as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /** Lets the activity's content run under a transparent status bar. */
    public static void setTransparentStatusBar(Context context) {
        // context must be an Activity, or this cast throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared, or the system keeps drawing its own shade
            // instead of the transparent color set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lays out content as if the bar were absent, so it starts at the top edge; STABLE
            // keeps those insets fixed while bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window's status bar color takes effect only with this flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (isSupported) {
            // On KitKat the translucent flag is the only way to draw under the bar, and the system
            // keeps a shade over it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system defines no such resource; otherwise the height is in pixels.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
