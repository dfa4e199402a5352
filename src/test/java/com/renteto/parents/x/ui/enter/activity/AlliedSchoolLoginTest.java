/*
 * Under the build named "allied", logs in with a password and checks the session's merchant id.
 * Login completes asynchronously, so the test waits for the session before expecting "2", the
 * allied merchant id set for that build.
 */
package com.renteto.parents.x.ui.enter.activity;

import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.BuildRunner;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** A build for one allied school (App_ALLIED_SCHOOL=1, App_ALLIED_MERCHANT_ID=2). */
@RunWith(BuildRunner.class)
@BuildRunner.Build("allied")
public class AlliedSchoolLoginTest {
    @Test
    public void passwordLoginGoesToTheAlliedSchool() {
        AppTestSupport.server();
        PwdLoginActivityTest.logIn(Robolectric.buildActivity(PwdLoginActivity.class).setup().get(), AppTestSupport.PASSWORD);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserSession.isLoggedIn();
            }
        });
        assertEquals("2", UserSession.getMerchantId());
    }
}
