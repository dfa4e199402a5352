/*
 * Tag of a calendar day cell: the row (week) of the month grid the cell sits in and its date.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarCellTag {
    private final int row;
    private final Date date;

    public CalendarCellTag(int row, Date date) {
        this.row = row;
        this.date = date;
    }

    public int getRow() {
        return row;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "CalendarCellTag{row=" + row + ", date=" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + "}";
    }
}
