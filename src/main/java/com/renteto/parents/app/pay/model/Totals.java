/*
 * Keeps running sums in static fields shared across the whole process, so every caller sees and
 * changes the same values. total is always recomputed as subtotal plus offset, treating null as 0:
 * addSubtotal(5) then setOffset(-2) gives total 3. first and second never feed into total.
 */
package com.renteto.parents.app.pay.model;

public class Totals {
    public static Integer first = null;
    public static Integer second = null;
    public static Integer total = null;

    private static Integer offset = null;
    public static Integer subtotal = null;

    public static void addFirst(int addon) {
        if (first == null) first = 0;
        first += addon;
    }
    public static void resetFirstAndSecond() {
        first = 0;
        second = 0;
    }
    /**
     * Replaces the offset rather than adding to it, then refreshes total.
     */
    public static void setOffset(int offset) {
        if (Totals.offset == null) Totals.offset = 0;
        Totals.offset = offset;
        total = (subtotal == null ? 0 : subtotal) + (Totals.offset == null ? 0 : Totals.offset);
    }
    public static void addSubtotal(int addon) {
        if (subtotal == null) subtotal = 0;
        subtotal += addon;
        total = (subtotal == null ? 0 : subtotal) + (offset == null ? 0 : offset);
    }
    /**
     * Zeroes subtotal but keeps offset, so total becomes the offset alone.
     */
    public static void resetSubtotal() {
        subtotal = 0;
        total = subtotal + (offset == null ? 0 : offset);
    }
}
