/*
 * Tests resetting a password, reached from the login screen's forgot-password link. Each test
 * starts the test server and builds the reset screen from the intent that link starts. reset types
 * the phone, requests a code and waits for the success toast. It then reads the newest code in the
 * server's outbox and commits either that code or a different one with the new password. The
 * success case then logs in through the API with the new password to show the change was stored.
 */
package com.renteto.parents.x.ui.enter.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.await;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class SettingPwdActivityTest {
    /**
     * One fixed phone, used both for the reset and for the later login check.
     */
    private static final String PHONE = "13800000002";
    private SchoolServer server;
    private SettingPwdActivity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // as from the start: the login screen's "forgot password" link
        IXiaoStarPwdLoginActivity login = Robolectric.buildActivity(IXiaoStarPwdLoginActivity.class).setup().get();
        login.findViewById(R.id.forgetPassword).performClick();
        activity = Robolectric.buildActivity(SettingPwdActivity.class, nextStarted()).setup().get();
    }

    private void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Sends a code to the phone, then commits it (or another) with the new password. */
    private void reset(boolean rightCode, String password) {
        ((EditText) activity.findViewById(R.id.phone)).setText(PHONE);
        activity.findViewById(R.id.verifyCodeSender).performClick();
        waitForToast(activity.getString(R.string.toast_verification_code_loaded));
        // The last outbox entry is the code just sent for this request. For the wrong-code case
        // the next line uses 1000000 minus it, so 123456 becomes 876544.
        String code = server.smsOutbox().get(server.smsOutbox().size() - 1).code;
        ((EditText) activity.findViewById(R.id.verifyCode)).setText(rightCode ? code : String.valueOf(1000000 - Integer.parseInt(code)));
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.commit).performClick();
        // Runs the posted commit work so the toast or the finishing state can be checked.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void newPasswordLogsIn() {
        reset(true, "newpass8");
        waitForToast(activity.getString(R.string.toast_reset_password_success));
        assertTrue(activity.isFinishing());
        // Builds a login request for merchant "1" with the new password. await blocks until the
        // call returns, and its status has to be true.
        LoginParams params = new LoginParams.Builder().phone(PHONE).password("newpass8").buildWithMerchantId("1");
        assertTrue(await(ApiClient.login(params)).status);
    }

    @Test
    public void wrongCodeIsRefused() {
        reset(false, "newpass8");
        waitForToast("验证码错误");
    }

    @Test
    public void tooShortPasswordIsRefused() {
        ((EditText) activity.findViewById(R.id.phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.verifyCode)).setText("123456");
        ((EditText) activity.findViewById(R.id.password)).setText("abc");
        // The code typed here was never requested. The length check still has to produce its own
        // toast for the three-letter password.
        activity.findViewById(R.id.commit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.toast_error_password_length), ShadowToast.getTextOfLatestToast());
    }
}
