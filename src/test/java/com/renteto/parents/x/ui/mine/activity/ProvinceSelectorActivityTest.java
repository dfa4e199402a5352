/*
 * Follows choosing an address. A fresh account taps a province, the city screen is built from the
 * started Intent, and a city is tapped. Once the city screen finishes, its result code is handed
 * back to the province screen. The session address must then read as province and city joined by a
 * hyphen, and the province screen must finish.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ProvinceSelectorActivityTest {
    @Test
    public void provinceThenCityBecomeTheAddress() {
        AppTestSupport.logInNew("13900000103");
        ProvinceSelectorActivity provinces = Robolectric.buildActivity(ProvinceSelectorActivity.class).setup().get();
        clickText(provinces, "浙江省");
        Intent cityPicker = nextStarted();
        final CitySelectorActivity cities = Robolectric.buildActivity(CitySelectorActivity.class, cityPicker).setup().get();
        clickText(cities, "杭州市");
        // The city tap finishes the city screen, and its result code is read only after that.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cities.isFinishing();
            }
        });
        // Robolectric does not carry results between activities built separately, so the city
        // screen's result code is delivered by hand to the province screen, with no data.
        shadowOf(provinces).receiveResult(cityPicker, shadowOf(cities).getResultCode(), null);

        assertEquals("浙江省-杭州市", UserSession.getAddress());
        assertEquals(true, provinces.isFinishing());
    }
}
