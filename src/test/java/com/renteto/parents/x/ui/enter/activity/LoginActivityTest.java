package com.renteto.parents.x.ui.enter.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.storage.LoginPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private SchoolServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        LoginPreferences.clear();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String sendCode() {
        type(R.id.phone, AppTestSupport.PHONE);
        final int sent = server.smsOutbox().size();
        click(R.id.verifyCodeSender);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.toast_verification_code_loaded).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return server.smsOutbox().get(sent).code;
    }

    private void logIn(String code, boolean agreed) {
        type(R.id.verifyCode, code);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(agreed);
        click(R.id.login);
    }

    @Test
    public void codeSentBySmsLogsInAndLeadsToTheCityChoice() {
        logIn(sendCode(), true);
        assertEquals(ChangeCityActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(UserSession.isLoggedIn());
        assertEquals(AppTestSupport.PHONE, UserSession.getPhone());
    }

    @Test
    public void emptyPhoneGetsNoCode() {
        click(R.id.verifyCodeSender);
        assertEquals(activity.getString(R.string.toast_empty_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeIsRefused() {
        String code = sendCode();
        logIn(code.equals("000000") ? "111111" : "000000", true);
        assertEquals(activity.getString(R.string.toast_error_verification_code), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void agreementMustBeTicked() {
        logIn(sendCode(), false);
        assertEquals(activity.getString(R.string.agreement_checked), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void serviceAgreementOpensItsPage() {
        click(R.id.tv_service_agreement);
        Intent page = nextStarted();
        WebClientActivity web = Robolectric.buildActivity(WebClientActivity.class, page).setup().get();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.client)).getLastLoadedUrl()
                .endsWith("view/PrivacyPolicy/serviceProtocol.html"));
    }
}
