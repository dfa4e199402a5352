package com.renteto.parents.x.widget.activedialog.util;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp to whole pixels for the context's screen density, rounded to nearest. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
