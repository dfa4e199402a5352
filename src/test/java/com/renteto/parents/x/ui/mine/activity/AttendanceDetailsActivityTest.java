/*
 * Opens the attendance detail screen the way a parent does: from the home screen's ViewFlipper
 * ticker, whose single item is an attendance notice. The test waits for the ticker to fill, taps
 * the notice, tears down the home activity and builds the detail screen from the Intent the tap
 * started. It then checks the lesson time, the absence mark and the classroom line.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ViewFlipper;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** A course's lessons with the child's attendance, opened from the home's ticker. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDetailsActivityTest {
    @Test
    @Config(qualifiers = "h1500dp") // the ticker below the tiles is laid out
    public void showsEachLessonWithItsAttendance() {
        AppTestSupport.logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity home = main.get();
        // The ticker is filled after setup, so the test polls until the view exists and holds at
        // least one child before tapping it.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.viewFlipper) != null && ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getChildCount() > 0;
            }
        });
        ViewFlipper ticker = (ViewFlipper) home.findViewById(R.id.viewFlipper);
        assertEquals(1, ticker.getChildCount()); // only what a tap opens: attendance
        AppTestSupport.clickText(ticker, "Tom missed Sketch basics lesson 2.");
        Intent intent = AppTestSupport.nextStarted();
        // The home activity is torn down before the detail screen is built from the captured
        // Intent, so only one screen is alive while the detail loads.
        main.pause().stop().destroy();
        AttendanceDetailsActivity activity = Robolectric.buildActivity(AttendanceDetailsActivity.class, intent).setup().get();

        waitForText(activity, "Lesson 2 09:00-10:30");
        waitForText(activity, "缺勤");
        waitForText(activity, "教室：Room 101");
    }
}
