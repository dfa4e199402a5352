/*
 * One week row of a month calendar: its children (seven day cells) share the width equally. Day
 * rows make their cells square; a header row (weekday names) keeps the cells' own height.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CalendarRowView extends ViewGroup {
    private boolean isHeaderRow;

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout makes the next measure switch between square cells and cells of their own
     * height.
     */
    public void setIsHeaderRow(boolean isHeaderRow) {
        this.isHeaderRow = isHeaderRow;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Cell width is the difference between consecutive boundaries; cellRight(-1) is 0.
            int cellWidth = cellRight(i, width) - cellRight(i - 1, width);
            // Day cells get a height equal to their width, which makes them square; header cells
            // choose their own height.
            int heightSpec = isHeaderRow ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), heightSpec);
            // The row is as tall as its tallest cell.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, rowHeight + getPaddingTop() + getPaddingBottom());
    }

    private int cellRight(int index, int width) {
        // Boundary after the cell at index: (index + 1) * width / count, which spreads the
        // rounding so the cells add up to the full width. Example: width 100 with 7 cells gives
        // boundaries 14, 28, 42, 57, 71, 85, 100 and widths 14, 14, 14, 15, 14, 14, 15.
        // Math.max(1, ...) avoids division by zero when there are no children.
        return (index + 1) * width / Math.max(1, getChildCount());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the same boundary formula as onMeasure, so each cell is placed at the width it
            // was measured with.
            child.layout(cellRight(i - 1, width), getPaddingTop(), cellRight(i, width), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
