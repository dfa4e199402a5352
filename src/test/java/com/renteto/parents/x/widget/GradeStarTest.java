package com.renteto.parents.x.widget;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GradeStarTest {
    @Test
    public void touchingTheFourthStarGivesFourStars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GradeStar stars = new GradeStar(activity, null);
        FrameLayout root = new FrameLayout(activity);
        root.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40));
        activity.setContentView(root);
        root.measure(0, 0);
        stars.measure(0, android.view.View.MeasureSpec.makeMeasureSpec(40, android.view.View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, stars.getMeasuredWidth(), 40);
        stars.setStars(2);

        // each star is 40 px with a 4 dp gap (4 px at the test density): the 4th starts at 132
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 20, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 20, 0));
        assertEquals(4, stars.getCurrentStars());
    }
}
