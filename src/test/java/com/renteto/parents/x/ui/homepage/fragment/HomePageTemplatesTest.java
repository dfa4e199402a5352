package com.renteto.parents.x.ui.homepage.fragment;

import static com.renteto.parents.AppTestSupport.viewWithText;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** Home pages of the templates a build can choose (App_TEMPLATE), each put over the main screen (its tab list is fixed once per process). */
@RunWith(RobolectricTestRunner.class)
public class HomePageTemplatesTest {
    @Test
    public void pullToRefreshOnTheThirdTemplatesHomeEnds() {
        AppTestSupport.logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity host = main.get();
        HomePageTempleteThirdFragment page = new HomePageTempleteThirdFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("navBarHeight", 0);
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        AppTestSupport.waitForText(host, "Hangzhou");
        View swipe = page.getView().findViewById(R.id.swipeToLoadLayout);
        long t = SystemClock.uptimeMillis();
        float[] ys = {0, 100, 400, 600, 600};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 10, ys[i], 0));
        }
        final View header = page.getView().findViewById(R.id.swipe_refresh_header);
        assertNotNull(viewWithText(header, "正在刷新…"));
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return viewWithText(header, "正在刷新…") == null;
            }
        });
        main.pause().stop().destroy();
    }
}
