package com.aspsine.swipetoloadlayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeToLoadLayoutTest {
    private final int[] calls = new int[2];

    private SwipeToLoadLayout layout() {
        SwipeToLoadLayout layout = new SwipeToLoadLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.onFinishInflate();
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        return layout;
    }

    @Test
    public void setRefreshingAndLoadingMoreCallTheListenersOncePerRun() {
        SwipeToLoadLayout layout = layout();
        layout.setRefreshing(true);
        layout.setRefreshing(true);
        layout.setLoadingMore(true);
        layout.setRefreshing(false);
        layout.setLoadingMore(true);
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void pullingDownAtTheTopRefreshes() {
        SwipeToLoadLayout layout = layout();
        long t = SystemClock.uptimeMillis();
        float[] ys = {0, 100, 400, 600};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 10, ys[Math.min(i, ys.length - 1)], 0));
        }
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
    }
}
