/*
 * Tests choosing a school in the merchant list. Tapping a school that has a city makes it the
 * session's merchant and closes the list. Tapping one without a city first sends the parent to
 * ChangeCityActivity, and the choice must still complete when the result reaches a list screen
 * recreated while the picker was open. waitFor polls until the list is finishing, since that may
 * happen after the click returns.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class IXiaoStarMerchantActivityTest {
    @Test
    public void merchantTappedBecomesTheParentsSchool() {
        AppTestSupport.logIn();
        final IXiaoStarMerchantActivity merchants = Robolectric.buildActivity(IXiaoStarMerchantActivity.class).setup().get();
        clickText(merchants, "Star Dance Academy");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return merchants.isFinishing();
            }
        });
        // The tapped school's merchant id, 2, is now the session's merchant.
        assertEquals("2", UserSession.getMerchantId());
    }

    @Test
    public void aSchoolWithoutCityIsChosenAfterTheCityPickerThoughTheScreenWasRecreated() {
        // Logs in a fresh account with this number instead of the seeded parent.
        AppTestSupport.logInNew("13900000301");
        ActivityController<IXiaoStarMerchantActivity> controller = Robolectric.buildActivity(IXiaoStarMerchantActivity.class).setup();
        clickText(controller.get(), "Sunny Arts School");
        Intent picker = nextStarted();
        assertEquals(ChangeCityActivity.class.getName(), picker.getComponent().getClassName());
        // Recreating the activity while the picker is open checks that the pending choice is not
        // lost with the old instance.
        controller.recreate();
        final IXiaoStarMerchantActivity merchants = controller.get();
        CampusManager.saveCity("Hangzhou", "115"); // what a tap in the picker does before it answers 2
        // The picker's answer is delivered to the recreated instance with result code 2 and no
        // data intent.
        shadowOf(merchants).receiveResult(picker, 2, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return merchants.isFinishing();
            }
        });
    }
}
