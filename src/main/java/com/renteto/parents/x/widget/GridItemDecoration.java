/*
 * Draws a divider drawable between the cells of a grid of spanCount columns: to the right of every
 * cell but the last in a row, and below every row but the last.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adapter positions are treated as laid out row by row, spanCount per row. position % spanCount
 * gives the column and position / spanCount gives the row.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int spanCount;

    public GridItemDecoration(Context context, int dividerRes, int spanCount) {
        divider = ContextCompat.getDrawable(context, dividerRes);
        this.spanCount = spanCount;
    }

    /**
     * Drawables that report no intrinsic size (0 or less) still get a 1 px divider, so offsets and
     * bounds are never zero or negative.
     */
    private int size(boolean width) {
        int s = width ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        return s > 0 ? s : 1;
    }

    private boolean lastColumn(int position) {
        // With spanCount 3, positions 2, 5 and 8 are last in their rows and get no right offset.
        return position % spanCount == spanCount - 1;
    }

    private boolean lastRow(int position, int count) {
        // With spanCount 3 and 7 items, the last row is (7 - 1) / 3 = 2. Position 6 is alone in
        // that row and gets no bottom offset, while position 4 (row 1) does.
        return position / spanCount == (count - 1) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The right and bottom offsets reserve exactly the space that onDraw paints the vertical
        // and horizontal dividers into.
        outRect.set(0, 0, lastColumn(position) ? 0 : size(true), lastRow(position, count) ? 0 : size(false));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!lastColumn(position)) {
                // The vertical divider runs down past the child by the horizontal divider's
                // height, so the square where the two dividers cross is filled too.
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(true), child.getBottom() + size(false));
                divider.draw(c);
            }
            if (!lastRow(position, count)) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size(false));
                divider.draw(c);
            }
        }
    }
}
