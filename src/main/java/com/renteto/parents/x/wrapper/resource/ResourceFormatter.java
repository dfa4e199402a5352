/*
 * Formats one argument into a string resource through Context.getString, which applies it to the
 * resource's format specifier.
 */
package com.renteto.parents.x.wrapper.resource;

import android.content.Context;

/** Fills a string resource's format argument. */
public final class ResourceFormatter {
    private ResourceFormatter() {
    }

    public static String format(Context context, int stringRes, Object arg) {
        return context.getString(stringRes, arg);
    }
}
