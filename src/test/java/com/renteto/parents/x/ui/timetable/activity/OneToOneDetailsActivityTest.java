/*
 * Logs in, opens the one-to-one detail screen for the id o1, and expects its title and the
 * one-to-two price line; then taps buy and checks which screen is started and with what extra.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneToOneDetailsActivityTest {
    @Test
    public void detailShowsTheModesAndBuyingOpensTheOrder() {
        AppTestSupport.logIn();
        OneToOneDetailsActivity activity = Robolectric.buildActivity(OneToOneDetailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OneToOneDetailsActivity.class).putExtra("oto_id", "o1")).setup().get();
        waitForText(activity, "Maths one-to-one");
        waitForText(activity, "one-to-two：¥100.00/课时");
        activity.findViewById(R.id.buy).performClick();
        // nextStarted gives the intent the buy click launched; the order screen must get the same
        // oto_id, o1, that the detail screen was opened with.
        Intent order = nextStarted();
        assertEquals(OtoSubOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o1", order.getStringExtra("oto_id"));
    }
}
