/*
 * Opens the audition booking screen for one course and checks two refusals: submitting with no
 * child chosen, and choosing a child who already has a coming audition of that course. Before each
 * test, setUp logs in and builds the screen.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioGroup;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AddAuditionActivityTest {
    private AddAuditionActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        activity = Robolectric.buildActivity(AddAuditionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddAuditionActivity.class).putExtra("goods_id", "g3").putExtra("goods_name", "Watercolour garden")).setup().get();
        // Waiting for the name "Lucy" ensures the children's radio buttons exist before a test
        // checks one or submits.
        waitForText(activity, "Lucy");
    }

    @Test
    public void noChildChosenIsRefused() {
        activity.findViewById(R.id.submit).performClick();
        // The no-child refusal is a toast that shows at once on the click, so it is read without
        // waiting.
        assertEquals(activity.getString(R.string.toast_choose_child_orders), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChildWithAComingAuditionOfTheCourseIsRefused() {
        ((RadioGroup) activity.findViewById(R.id.children)).check(1);
        // The radio button with view id 1 was checked just before, and the expected toast names
        // Tom.
        activity.findViewById(R.id.submit).performClick();
        // The duplicate-booking refusal arrives asynchronously, so the latest toast is polled
        // until it matches.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Tom 已预约过该课程的试听".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
