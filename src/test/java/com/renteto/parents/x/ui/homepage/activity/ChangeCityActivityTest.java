package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.wrapper.manager.CampusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("Beijing", AppTestSupport.logIn().result.merchant.login_city_name);
    }
}
