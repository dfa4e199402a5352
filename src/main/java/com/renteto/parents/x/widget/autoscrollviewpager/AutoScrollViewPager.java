/*
 * ViewPager that turns its pages by itself every interval (wrapping at either end) in the set
 * direction (1 = towards the right-hand pages, 0 = back), pausing while the user touches it.
 */
package com.renteto.parents.x.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {
    /**
     * Delay between turns, in milliseconds.
     */
    private long interval = 3000;
    /**
     * 1 moves forward; any other value moves back.
     */
    private int direction = 1;
    private boolean running;

    /**
     * Re-posts itself every time, even with zero or one page, so the loop keeps running until its
     * callbacks are removed.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + (direction == 1 ? 1 : -1);
                // Inside the range the page turn is animated. At the ends it jumps without
                // animation: with 4 pages, forward from 3 gives (4 + 4) % 4 = 0, and back from 0
                // gives (-1 + 4) % 4 = 3.
                setCurrentItem((next + count) % count, next >= 0 && next < count);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Starts after one full interval; the long is cast to int.
        startAutoScroll((int) interval);
    }

    public void startAutoScroll(int delayMs) {
        // Removes any earlier post first, so repeated starts never run two loops at once.
        removeCallbacks(turn);
        running = true;
        postDelayed(turn, delayMs);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a running pager reacts to touch, so touching a stopped pager never starts it.
        if (running) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // After the finger lifts or the gesture is cancelled, turning resumes after a full
                // interval.
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns stop on detach, but running stays true, so after reattaching, the next
        // lifted touch restarts the loop.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
