/*
 * Shows a short toast on the application context, so code without an activity can show one.
 */
package com.renteto.parents.common.utils;

import android.widget.Toast;

import com.renteto.parents.x.wrapper.ParentApplication;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String message) {
        Toast.makeText(ParentApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
