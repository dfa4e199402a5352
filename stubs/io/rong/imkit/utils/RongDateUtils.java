// Stand-in for RongCloud IMKit's RongDateUtils (io.rong.imkit.utils): the time shown in a conversation list.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

public final class RongDateUtils {
    private RongDateUtils() {
    }

    /** The time of day for today, else the date, in the device's format. */
    public static String getConversationListFormatDate(long time, Context context) {
        Date date = new Date(time);
        return DateUtils.isToday(time) ? DateFormat.getTimeFormat(context).format(date) : DateFormat.getDateFormat(context).format(date);
    }
}
