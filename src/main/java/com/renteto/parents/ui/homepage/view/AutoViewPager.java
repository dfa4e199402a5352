/*
 * A ViewPager that turns a press-and-release with little movement into a tap reported to a
 * listener, and that keeps ancestors from taking over its gestures. onTouchEvent saves the press
 * point on ACTION_DOWN and measures the distance to it on ACTION_UP. With two or more children it
 * asks its direct parent not to intercept. It also asks the optional nested parent the same on
 * every dispatched and intercepted event.
 */
package com.renteto.parents.ui.homepage.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class AutoViewPager extends ViewPager {
    /**
     * Set on ACTION_DOWN and read on ACTION_UP; both cases of onTouchEvent share it.
     */
    PointF downPoint = new PointF();
    SingleTouchListener singleTouchListener;
    private ViewGroup nestedParent;

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                // With fewer than two children the parent may still intercept.
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // a release close to the press point counts as a single tap
                float length = PointF.length(event.getX() - downPoint.x, event.getY() - downPoint.y);
                // Example: a press at (0,0) and release at (3,4) give length 5, which is not below
                // 5, so the event goes on to super.onTouchEvent. A tap returns true early, so the
                // pager never handles this ACTION_UP.
                if (length < 5f) {
                    dispatchSingleTouch(this);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Public, so a caller can report a tap for any view; it does nothing while no listener is set.
     */
    public void dispatchSingleTouch(View view) {
        if (singleTouchListener != null) singleTouchListener.onSingleTouch(view);
    }

    public void setOnSingleTouchListener(SingleTouchListener listener) {
        this.singleTouchListener = listener;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event, and onInterceptTouchEvent repeats it; it is a no-op until
        // setNestedpParent supplies a parent.
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (nestedParent != null) {
            nestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }


    public void setNestedpParent(ViewGroup nestedParent) {
        this.nestedParent = nestedParent;
    }

    public static interface SingleTouchListener {
        void onSingleTouch(View v);
    }
}
