package com.renteto.parents.x.ui.timetable.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.widget.CalendarContainer;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The timetable: back to a month with lessons, a day tapped, the child's lessons of that day; logged out, the login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TimeTableActivityTest {
    @Test
    public void aTappedDayShowsEachChildsLessons() {
        AppTestSupport.logIn();
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        Calendar september = Calendar.getInstance();
        september.set(2025, Calendar.SEPTEMBER, 1);
        String title = CalendarContainer.TITLE_FORMAT.format(september.getTime());
        for (int i = 0; i < 600 && !title.contentEquals(((TextView) activity.findViewById(R.id.currentDate)).getText()); i++) {
            activity.findViewById(R.id.prevPage).performClick();
            shadowOf(getMainLooper()).idle();
        }
        clickText(activity.findViewById(R.id.calendarContainer), "13");

        clickText(activity, "Tom");
        waitForText(activity, "09:00-10:30  Sketch basics");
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
