/*
 * Logs in through IXiaoStarPwdLoginActivity with saved login data cleared, reusing
 * PwdLoginActivityTest.logIn to fill in and submit the form. It then checks that MainActivity
 * starts and that the session holds parent p1, city Hangzhou and merchant 1.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivityTest;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.storage.LoginPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IXiaoStarPwdLoginActivityTest {
    @Test
    public void loginKeepsTheSchoolAndCityAndOpensTheMainScreen() {
        AppTestSupport.server();
        // Clearing the stored login first means the parent, city and merchant checked below can
        // only come from this login.
        LoginPreferences.clear();
        PwdLoginActivityTest.logIn(Robolectric.buildActivity(IXiaoStarPwdLoginActivity.class).setup().get(), AppTestSupport.PASSWORD);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("p1", UserSession.getParentId());
        assertEquals("Hangzhou", CampusManager.getCurrentCity().getName());
        assertEquals("1", UserSession.getMerchantId());
    }
}
