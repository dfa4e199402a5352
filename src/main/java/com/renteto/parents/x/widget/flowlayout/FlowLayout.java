/*
 * ViewGroup that lays its children out left to right and wraps to a new line when a child does not
 * fit; children's margins are kept.
 */
package com.renteto.parents.x.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Under an UNSPECIFIED width the size carries no limit, so the lines are laid out with no
        // wrap edge.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured against the whole parent spec with its margins; place then
            // reads these measured sizes.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int[] used = place(bounded ? width : Integer.MAX_VALUE, false);
        // An exact width is kept. Otherwise the end of the widest line plus the right padding is
        // reported.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : used[0];
        setMeasuredDimension(w, resolveSize(used[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions the children at the final width, using the sizes measured in onMeasure.
        place(r - l, true);
    }

    /** Walks the children line by line; returns the width and height used. */
    private int[] place(int width, boolean layout) {
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int maxX = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only if it would pass the right edge and is not the first on its line.
            // The x > left test keeps a child that is too wide on a line of its own instead of
            // leaving an empty line before it. Example: width 300, no padding, three children 120
            // wide; they go at x 0 and 120, the third would end at 360 > 300, so it starts a new
            // line at y equal to the first line's height.
            if (x > left && x + cw > right) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int cl = x + lp.leftMargin;
                int ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += cw;
            maxX = Math.max(maxX, x);
            lineHeight = Math.max(lineHeight, ch);
        }
        // Returns {end of the widest line + right padding, top of the last line + its height +
        // bottom padding}. With no visible children the width is only the right padding and the
        // height is both vertical paddings.
        return new int[]{maxX + getPaddingRight(), y + lineHeight + getPaddingBottom()};
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Together with the generateLayoutParams overrides, this gives every child
        // MarginLayoutParams, which the cast in place relies on.
        return p instanceof MarginLayoutParams;
    }
}
