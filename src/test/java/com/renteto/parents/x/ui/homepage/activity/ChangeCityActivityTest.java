/*
 * Tests picking a city on ChangeCityActivity in three cases. A logged-in parent picking "Beijing"
 * keeps city id 100 locally and on the server, and the activity finishes with result code 2. An
 * account created by logInNew opens MainActivity after its pick. A pick made with an
 * IXiaoMerchantId extra changes only the local city. The server side is read back from
 * merchant.login_city_name in the response of a second logIn call.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.wrapper.manager.CampusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChangeCityActivityTest {
    @Test
    public void pickedCityIsKeptHereAndOnTheServer() {
        AppTestSupport.logIn();
        final ChangeCityActivity activity = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        clickText(activity, "Beijing");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("100", CampusManager.getCurrentCity().getId());
        // Logging in again returns the merchant record from the server, whose login city must now
        // be the picked one.
        assertEquals("Beijing", AppTestSupport.logIn().result.merchant.login_city_name);
    }

    @Test
    public void firstPickAfterLoginOpensTheMainScreen() {
        // A newly created account picking its city leads on to MainActivity rather than back to a
        // caller.
        AppTestSupport.logInNew("13900000011");
        clickText(Robolectric.buildActivity(ChangeCityActivity.class).setup().get(), "Beijing");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("100", CampusManager.getCurrentCity().getId());
    }

    @Test
    public void pickWithASchoolGivenIsKeptOnlyHere() {
        AppTestSupport.logIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeCityActivity.class).putExtra("IXiaoMerchantId", "1");
        ChangeCityActivity activity = Robolectric.buildActivity(ChangeCityActivity.class, start).setup().get();
        clickText(activity, "Beijing");
        assertEquals("100", CampusManager.getCurrentCity().getId());
        // The server still reports Hangzhou while the local city id became 100, so the pick with a
        // school given stayed local.
        assertEquals("Hangzhou", AppTestSupport.logIn().result.merchant.login_city_name);
    }
}
