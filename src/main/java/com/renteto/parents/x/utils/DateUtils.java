package com.renteto.parents.x.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date text in the server's patterns, in the device's time zone. */
public final class DateUtils {
    public enum Pattern {
        yyyy_MM_dd("yyyy-MM-dd");

        final String pattern;

        Pattern(String pattern) {
            this.pattern = pattern;
        }
    }

    private DateUtils() {
    }

    public static String format(Date date, Pattern pattern) {
        return format(date, pattern.pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** Throws IllegalArgumentException when the text does not fit the pattern. */
    public static Date parse(String text, Pattern pattern) {
        return new Date(parse(text, pattern.pattern));
    }

    /** The time in milliseconds; throws IllegalArgumentException when the text does not fit. */
    public static Long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a " + pattern + " date: " + text, e);
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
