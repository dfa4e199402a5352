package com.renteto.parents.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Turns the server's amount, score and length strings into numbers and display text. */
public final class PriceFormatter {
    public enum DecimalPlaces {
        BIT_2(2);

        final int scale;

        DecimalPlaces(int scale) {
            this.scale = scale;
        }
    }

    private PriceFormatter() {
    }

    /** The amount as a number; an empty or non-numeric amount counts as 0. */
    private static BigDecimal decimal(String amount) {
        if (TextUtils.isEmpty(amount)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static float parse(String amount) {
        return decimal(amount).floatValue();
    }

    public static double toDouble(String amount) {
        return decimal(amount).doubleValue();
    }

    /** Whole part of a score, e.g. "4" or "4.0" gives 4 stars. */
    public static int toInt(String score) {
        return decimal(score).intValue();
    }

    /** e.g. ("12.5", BIT_2) gives "12.50", rounded half up. */
    public static String format(String amount, DecimalPlaces places) {
        return decimal(amount).setScale(places.scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** A length without trailing zeros, e.g. "12.50" gives "12.5" and "3.00" gives "3". */
    public static String formatTimeLength(String length) {
        BigDecimal value = decimal(length);
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
