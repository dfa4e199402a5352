/*
 * Lets a vertical drag move this layout's own scroll offset across the header's height before the
 * content scrolls on its own. onMeasure stores the header height as maxY, the scroll range.
 * onInterceptTouchEvent takes over a move once it passes the touch slop and the layout can still
 * scroll that way. onTouchEvent turns each finger step into scrollBy, and scrollTo clamps the
 * offset and reports it. The field lastY is shared by both touch methods: it is set on the down
 * event and then updated on every handled event.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header (first child) above a content (second child) as tall as this layout: dragging up scrolls
 * the header away before the content scrolls; dragging down brings it back once the content's
 * scrolling view (ScrollableHelper) is at its top.
 */
public class ScrollableLayout extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * The caller supplies the container through getHelper().setCurrentScrollableContainer; it is
     * only asked when the finger moves down.
     */
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int maxY;
    private float lastY;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View head = getChildAt(0);
        measureChild(head, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measureChild(getChildAt(1), widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The content is as tall as the layout, so the total height exceeds the view by the header
        // height; for example, a 300px header in a 1000px layout gives a 0..300 scroll range.
        maxY = head.getMeasuredHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - lastY;
            // lastY is not updated here, so dy is measured from the down point. Finger up (dy < 0)
            // is taken while the header still shows; finger down is taken only when the layout is
            // partly scrolled and the content is at its top. Example: down at 500, move at 480,
            // slop 8 gives dy -20, intercepted if scrollY < maxY.
            return Math.abs(dy) > touchSlop && (dy < 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving up gives a positive step that scrolls the header away; for example,
            // lastY 480 and y 470 give scrollBy(0, 10).
            scrollBy(0, (int) (lastY - event.getY()));
        }
        // Returning true keeps the rest of the gesture coming here, and each move is measured from
        // the previous event.
        lastY = event.getY();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll is clamped to 0..maxY and x is dropped, so scrollBy past either end stops
        // at the edge; the listener still hears the clamped value.
        int clamped = Math.max(0, Math.min(maxY, y));
        super.scrollTo(0, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }
}
