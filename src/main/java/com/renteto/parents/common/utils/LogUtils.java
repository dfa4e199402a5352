package com.renteto.parents.common.utils;

import android.util.Log;

/** Debug logger: LogUtils.logger.log(tag, format, args) writes String.format(format, args). */
public final class LogUtils {
    public static final LogUtils logger = new LogUtils();

    private LogUtils() {
    }

    public void log(String tag, String format, Object... args) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }
}
