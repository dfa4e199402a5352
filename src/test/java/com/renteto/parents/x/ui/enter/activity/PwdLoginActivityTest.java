/*
 * Tests password login, starting the test server and clearing saved login data before each test.
 * The shared logIn fills the test phone and a password, asserts the agreement box is visible, sets
 * it, taps login and runs the posted work on the main looper. It is public so that other tests,
 * such as the allied-school one, drive this screen the same way.
 */
package com.renteto.parents.x.ui.enter.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.PageConfigActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.storage.LoginPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
        LoginPreferences.clear();
    }

    /** Types the phone and password, ticks the shown agreement box and taps login. */
    public static void logIn(Activity activity, String password) {
        logIn(activity, password, true);
    }

    private static void logIn(Activity activity, String password, boolean agreed) {
        ((EditText) activity.findViewById(R.id.phone)).setText(AppTestSupport.PHONE);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        CheckBox agreement = (CheckBox) activity.findViewById(R.id.checkbox);
        // Fails early if the agreement box is hidden, because ticking a hidden box would show
        // nothing.
        assertTrue(agreement.isShown());
        agreement.setChecked(agreed);
        activity.findViewById(R.id.login).performClick();
        // Runs the login work posted to the main thread, so toasts and started intents are ready
        // for the caller's checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loginOpensTheTargetWithItsPayload() {
        // A Target names the screen to open after login and the payload to hand it. It is passed
        // in as the LOGIN_TARGET extra.
        LoginActivity.Target<String> target = new LoginActivity.Target<>();
        target.activityClass = PageConfigActivity.class;
        target.payload = "page";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PwdLoginActivity.class).putExtra("LOGIN_TARGET", target);
        logIn(Robolectric.buildActivity(PwdLoginActivity.class, start).setup().get(), AppTestSupport.PASSWORD);
        Intent next = nextStarted();
        assertEquals(PageConfigActivity.class.getName(), next.getComponent().getClassName());
        // The payload arrives in the started intent as a serializable extra under
        // PARCELABLE_ARGUMENTS.
        assertEquals("page", next.getSerializableExtra("PARCELABLE_ARGUMENTS"));
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void wrongPasswordIsRefused() {
        logIn(Robolectric.buildActivity(PwdLoginActivity.class).setup().get(), "guess");
        // A wrong password is only known once the server answers, so the test polls for the toast
        // instead of checking at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void agreementMustBeTicked() {
        Activity activity = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        logIn(activity, AppTestSupport.PASSWORD, false);
        assertEquals(activity.getString(R.string.agreement_checked), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void emptyPasswordIsRefused() {
        Activity activity = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        // The empty-password toast is checked right away, with no wait after the idle inside
        // logIn.
        logIn(activity, "");
        assertEquals(activity.getString(R.string.toast_empty_password), ShadowToast.getTextOfLatestToast());
    }
}
