/*
 * Drives the native timetable on a screen 1000dp high. Logged in, the calendar is turned to
 * September 2025 and the 13th and a child are tapped to show a lesson. Logged out, the login panel
 * replaces the timetable, and a login made while the activity is open must mark the 13th once the
 * activity resumes.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.viewWithText;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.Callable;

/** The timetable: back to a month with lessons, a day tapped, the child's lessons of that day; logged out, the login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TimeTableActivityTest {
    @Test
    public void aTappedDayShowsEachChildsLessons() {
        AppTestSupport.logIn();
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        toSeptember2025(activity);
        // Searched within the calendar only, so no other view showing 13 is tapped.
        clickText(activity.findViewById(R.id.calendarContainer), "13");

        clickText(activity, "Tom");
        waitForText(activity, "09:00-10:30  Sketch basics");
    }

    /** The calendar opens on today's month: turns it to September 2025. */
    private static void toSeptember2025(TimeTableActivity activity) {
        Calendar today = Calendar.getInstance();
        // Months from September 2025 to today, with Calendar.MONTH counting from 0: in November
        // 2025 it is 0*12 + 10 - 8 = 2 taps of prevPage, and in July 2025 it is 6 - 8 = -2, two
        // taps of nextPage.
        int back = (today.get(Calendar.YEAR) - 2025) * 12 + today.get(Calendar.MONTH) - Calendar.SEPTEMBER;
        for (int i = 0; i < Math.abs(back); i++) {
            activity.findViewById(back > 0 ? R.id.prevPage : R.id.nextPage).performClick();
            // Runs what the page turn posted on the main looper before the next tap and before the
            // title is read.
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("2025年9月", ((TextView) activity.findViewById(R.id.currentDate)).getText().toString());
    }

    @Test
    public void theMonthTurnedToBeforeTheLoginIsTheOneMarkedAfterIt() {
        AppTestSupport.server();
        // Starts the test server but clears the token, so the activity starts logged out.
        UserSession.setToken(null);
        ActivityController<TimeTableActivity> controller = Robolectric.buildActivity(TimeTableActivity.class).setup();
        toSeptember2025(controller.get());
        AppTestSupport.logIn();
        // The login happens while the activity is open, so pause and resume let it see the new
        // session; the 13th must then get its underline.
        controller.pause().resume();
        final TextView lessonDay = (TextView) viewWithText(controller.get().findViewById(R.id.calendarContainer), "13");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lessonDay.getPaint().isUnderlineText();
            }
        });
    }

    @Test
    public void loggedOutItOffersTheLogin() {
        AppTestSupport.server();
        UserSession.setToken(null);
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginPanel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.timeTablesContainer).getVisibility());

        activity.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
