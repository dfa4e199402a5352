/*
 * Thin light-grey line (1 dp) under every item of a vertical list but the last.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LightHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public LightHorizontalItemDecoration(Context context) {
        paint.setColor(0xFFEEEEEE);
        // One dp in pixels, truncated. Density 2.75 gives 2 px, and density 0.75 would give 0,
        // which is lifted to 1.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Last means the final adapter position, so the line is dropped only under the list's true
        // last item, not under the last item currently on screen.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom gap equals the line height, so the line drawn in onDraw sits in this reserved
        // space instead of over the next item.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                // The line spans the list's width inside its horizontal padding, not the child's
                // own left and right edges.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + height, paint);
            }
        }
    }
}
