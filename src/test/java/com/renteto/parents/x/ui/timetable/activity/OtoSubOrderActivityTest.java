/*
 * Drives the one-to-one order screen opened for o1 by a logged-in user: setUp waits for the modes
 * and the child and picks a mode, then one test checks that zero hours are refused with a toast
 * and the other fills in hours and a campus and expects the payment screen with the priced order.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OtoSubOrderActivityTest {
    private OtoSubOrderActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        activity = Robolectric.buildActivity(OtoSubOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtoSubOrderActivity.class).putExtra("oto_id", "o1")).setup().get();
        // RadioGroup.check takes a view id, so the check below picks the mode button whose id is
        // 1, not the second button; that button must exist once this text is shown.
        waitForText(activity, "one-to-two");
        waitForText(activity, "Tom"); // the first child, whom the order is for
        ((RadioGroup) activity.findViewById(R.id.modes)).check(1);
    }

    @Test
    public void zeroHoursAreRefused() {
        ((EditText) activity.findViewById(R.id.hours)).setText("0");
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.toast_enter_hours_orders), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeHoursAndCampusMakeTheOrder() {
        ((EditText) activity.findViewById(R.id.hours)).setText("10");
        // 10 hours show ¥1500.00, so the mode picked in setUp costs ¥150.00 an hour.
        waitForText(activity, "¥1500.00");
        // A one-slot array lets the anonymous Callable hand the picker intent out, since a
        // captured local must be effectively final.
        final ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Clicks the row and takes the intent it started for a result; the call returns
                // true only once that intent carries the CAMPUS list.
                activity.findViewById(R.id.campusRow).performClick();
                pick[0] = shadowOf(activity).getNextStartedActivityForResult();
                return pick[0].intent.getSerializableExtra("CAMPUS") != null;
            }
        });
        @SuppressWarnings("unchecked")
        List<OtoCampusResponse.ResultBean.Campus> campuses = (List<OtoCampusResponse.ResultBean.Campus>) pick[0].intent.getSerializableExtra("CAMPUS");
        // Returns the second campus of that list to the screen as the picker's result, under
        // CAMPUS_ADDRESS.
        shadowOf(activity).receiveResult(pick[0].intent, 37, new Intent().putExtra("CAMPUS_ADDRESS", campuses.get(1)));
        // Drops the intents left by the row clicks, so nextStarted after submit gives the payment
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(R.id.submit).performClick();
        Intent pay = nextStarted();
        assertEquals(PayOrderConfirmActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1500.00", ((AddOrderResponse.ResultBean) pay.getSerializableExtra("order")).money);
    }
}
