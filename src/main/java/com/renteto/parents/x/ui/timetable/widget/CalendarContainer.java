/*
 * Shows a fixed grid of 6 × 7 TextView cells built once in the constructor. render refills every
 * cell from three pieces of state: the month field, the selected day key and the set of marked day
 * keys, with day keys kept as yyyy-MM-dd strings. A tap, a page turn, reset and showMarkedDates
 * each change that state and then call render. A page turn also reports the new title and month
 * text to the page listener and the month date to the month delegate, which can load lessons and
 * then call showMarkedDates.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellTag;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * One month as six week rows of day cells (weeks start on the locale's first day). A tapped cell
 * becomes the selected date; previousPage / nextPage turn the month; days given to showMarkedDates
 * are marked.
 */
public class CalendarContainer extends LinearLayout {
    /**
     * TITLE_FORMAT produces the header text. MONTH_FORMAT produces the month key used in requests
     * and in matching answers to the month shown.
     */
    public static final SimpleDateFormat TITLE_FORMAT = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM", Locale.US);
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public interface DateSelectedDelegate {
        void onDateSelected(View view, Date date);
    }

    public interface MonthSelectedDelegate {
        void onMonthSelected(Date date);
    }

    public interface OnPageChangeListener {
        void onPageChanged(String currentDateFormatText, String currentMonthFormatText);
    }

    /**
     * month always holds day 1 of the month shown: reset sets day 1, and adding whole months to
     * day 1 keeps day 1.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Days are compared as yyyy-MM-dd strings, so the time of day never affects the selection or
     * the marks.
     */
    private final Set<String> marked = new HashSet<>();
    private String selected;
    private DateSelectedDelegate dateSelectedDelegate;
    private MonthSelectedDelegate monthSelectedDelegate;
    private OnPageChangeListener onPageChangeListener;

    public CalendarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            CalendarRowView week = new CalendarRowView(context, null);
            for (int day = 0; day < 7; day++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // render writes each cell's tag, so the date read here is the one the cell
                        // currently shows. That includes days of the neighbouring months in the
                        // first and last rows.
                        Date date = ((CalendarCellTag) view.getTag()).getDate();
                        // The grid is redrawn before the delegate is called, so the new highlight
                        // is already in place when the delegate runs.
                        selected = DAY_FORMAT.format(date);
                        render();
                        if (dateSelectedDelegate != null) {
                            dateSelectedDelegate.onDateSelected(view, date);
                        }
                    }
                });
                week.addView(cell);
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        reset();
    }

    public void setDateSelectedDelegate(DateSelectedDelegate dateSelectedDelegate) {
        this.dateSelectedDelegate = dateSelectedDelegate;
    }

    public void setMonthSelectedDelegate(MonthSelectedDelegate monthSelectedDelegate) {
        this.monthSelectedDelegate = monthSelectedDelegate;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /** The week row of today in the month shown (0 when today lies in another month). */
    public int getTodayRow() {
        String today = DAY_FORMAT.format(new Date());
        for (int row = 0; row < 6; row++) {
            for (int day = 0; day < 7; day++) {
                // Each cell's date comes from its tag. The constructor runs render through reset,
                // so every tag exists before this method can be called.
                if (today.equals(DAY_FORMAT.format(cell(row, day).getDate()))) {
                    return row;
                }
            }
        }
        return 0;
    }

    public void previousPage() {
        turn(-1);
    }

    public void nextPage() {
        turn(1);
    }

    /** Back to this month with today selected and nothing marked. */
    public void reset() {
        month.setTime(new Date());
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Today becomes the selected day even if another day was selected before.
        selected = DAY_FORMAT.format(new Date());
        marked.clear();
        render();
    }

    /** Marks the dates, if month is the month shown (an answer for another month is dropped). */
    public void showMarkedDates(Date month, ArrayList<Calendar> dates) {
        // Both dates are compared by their yyyy-MM text. A matching answer replaces the earlier
        // marks rather than adding to them.
        if (MONTH_FORMAT.format(month).equals(MONTH_FORMAT.format(this.month.getTime()))) {
            marked.clear();
            for (Calendar date : dates) {
                marked.add(DAY_FORMAT.format(date.getTime()));
            }
            render();
        }
    }

    private void turn(int months) {
        // The marks are cleared because they belonged to the old month. The selected day is kept,
        // so it stays highlighted if it appears in the new grid.
        month.add(Calendar.MONTH, months);
        marked.clear();
        render();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(TITLE_FORMAT.format(month.getTime()), MONTH_FORMAT.format(month.getTime()));
        }
        if (monthSelectedDelegate != null) {
            monthSelectedDelegate.onMonthSelected(month.getTime());
        }
    }

    private CalendarCellTag cell(int row, int day) {
        return (CalendarCellTag) ((CalendarRowView) getChildAt(row)).getChildAt(day).getTag();
    }

    private void render() {
        Calendar day = (Calendar) month.clone();
        // This steps back to the first day shown in the grid. For example, with Sunday first (1)
        // and the 1st on a Wednesday (4), (4 - 1 + 7) % 7 = 3 days back; with Monday first (2) and
        // the 1st on a Sunday (1), (1 - 2 + 7) % 7 = 6. The +7 keeps the value non-negative before
        // the %.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7));
        int theme = ContextCompat.getColor(getContext(), R.color.themeColor);
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                TextView cell = (TextView) ((CalendarRowView) getChildAt(row)).getChildAt(column);
                String key = DAY_FORMAT.format(day.getTime());
                // 42 cells always cover a whole month (at most 6 leading days plus 31), so the
                // remaining cells show days of the neighbouring months in light gray.
                boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                cell.setTag(new CalendarCellTag(row, day.getTime()));
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setBackgroundColor(key.equals(selected) ? theme : Color.TRANSPARENT);
                // Colours follow this precedence: the selected day (white on the theme colour),
                // then a marked day (theme-coloured text), then an in-month day (dark gray), and
                // otherwise light gray. A marked day is underlined even when it is also selected.
                cell.setTextColor(key.equals(selected) ? Color.WHITE : marked.contains(key) ? theme : inMonth ? Color.DKGRAY : Color.LTGRAY);
                cell.getPaint().setUnderlineText(marked.contains(key));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }
}
