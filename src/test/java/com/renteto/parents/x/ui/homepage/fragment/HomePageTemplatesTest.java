/*
 * Drags the home page of a templet003 build down with synthetic touch events. It then checks that
 * the refresh header shows "正在刷新…" at once and that the text later goes away, which means the
 * refresh ended.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import static com.renteto.parents.AppTestSupport.viewWithText;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.BuildRunner;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** Template 3's home: the first tab of a templet003 build (App_TEMPLATE=templet003). */
@RunWith(BuildRunner.class)
@BuildRunner.Build("templet003")
public class HomePageTemplatesTest {
    @Test
    public void pullToRefreshOnTheThirdTemplatesHomeEnds() {
        AppTestSupport.logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity host = main.get();
        AppTestSupport.waitForText(host, "Hangzhou");
        View swipe = host.findViewById(R.id.swipeToLoadLayout);
        long t = SystemClock.uptimeMillis();
        // One event per value: press at y 0, moves to 100, 400 and 600, then release at 600, so
        // the pull is 600 pixels.
        float[] ys = {0, 100, 400, 600, 600};
        for (int i = 0; i < ys.length; i++) {
            // The first event is the press, the last is the release, and the rest are moves; all
            // share down time t and are spaced 1 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 10, ys[i], 0));
        }
        final View header = host.findViewById(R.id.swipe_refresh_header);
        // The refreshing text must already be present right after the release, before any waiting.
        assertNotNull(viewWithText(header, "正在刷新…"));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return viewWithText(header, "正在刷新…") == null;
            }
        });
        // Takes the main activity through pause, stop and destroy, so its refresh and loading work
        // is shut down at the end of the test.
        main.pause().stop().destroy();
    }
}
