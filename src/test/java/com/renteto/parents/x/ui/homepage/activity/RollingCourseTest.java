/*
 * Tests the rolling class list and detail screens. details() opens a detail screen for one rolling
 * id; tests choose a lesson count, wait for the price, press enter and read purchase_number from
 * the RollingOrder passed to RollingSubOrderActivity. Other cases cover a class whose lessons are
 * chosen on arrival and a choice toggled off, which is refused with a toast. The last covers an
 * off-sale class whose dialog closes the screen on confirmation.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.widget.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Rolling (drop-in) classes: the list, a class's page and its number of lessons. */
@RunWith(RobolectricTestRunner.class)
public class RollingCourseTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /**
     * The id travels in the "RollingId" extra; "r2" and "r3" are seeded classes used directly by
     * later tests.
     */
    private static RollingCourseDetailsActivity details(String id) {
        return Robolectric.buildActivity(RollingCourseDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RollingCourseDetailsActivity.class).putExtra("RollingId", id)).setup().get();
    }

    @Test
    public void aClassFromTheListOrdersTheLessonsChosen() {
        RollingCourseActivity list = Robolectric.buildActivity(RollingCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RollingCourseActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().build())).setup().get();
        clickText(list, "Chess club");
        // The id the list passed is read from its intent, so the detail screen follows the list's
        // own choice.
        RollingCourseDetailsActivity details = details(nextStarted().getStringExtra("RollingId"));
        clickText(details, "20课时");
        // Waiting for the 20-lesson price of 1000.00 makes sure the choice is applied before
        // ordering, and the order must then carry purchase_number "20".
        waitForText(details, "¥1000.00");
        details.findViewById(R.id.enter).performClick();
        Intent order = nextStarted();
        assertEquals(RollingSubOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20", ((RollingSubmitResponse.RollingOrder) order.getParcelableExtra("rollingSubBean")).purchase_number);
    }

    @Test
    public void theLessonsShownChosenAreOrdered() {
        RollingCourseDetailsActivity details = details("r2");
        // r2 opens with 10 lessons already chosen, shown as 500.00, and enter orders those 10
        // without any tap.
        waitForText(details, "¥500.00");
        details.findViewById(R.id.enter).performClick();
        assertEquals("10", ((RollingSubmitResponse.RollingOrder) nextStarted().getParcelableExtra("rollingSubBean")).purchase_number);
    }

    @Test
    public void noLessonsChosenIsRefused() {
        RollingCourseDetailsActivity details = details("r2");
        // The first tap moves the choice to 20 lessons and the second clears it, so nothing is
        // chosen when enter is pressed.
        clickText(details, "20课时");
        clickText(details, "20课时");
        details.findViewById(R.id.enter).performClick();
        // The exact toast text the screen shows when ordering with no lesson count chosen.
        assertEquals("请您先选择要购买的课时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassOffSaleSaysSoAndClosesOnConfirm() {
        final RollingCourseDetailsActivity details = details("r3");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring a CommonDialog that is showing keeps any other alert dialog from
                // satisfying the wait.
                return ShadowAlertDialog.getLatestAlertDialog() instanceof CommonDialog && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        // Confirming the off-sale dialog must finish the screen, which the next wait checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.isFinishing();
            }
        });
    }
}
