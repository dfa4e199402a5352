/*
 * Follows a forced logout through the real screens. A logged-in session starts the splash screen,
 * whose started intent builds MainActivity, and then a news page. Next, a logout message is pushed
 * into the page's JS bridge, reached through Robolectric's WebView shadow and reflection. The
 * checks are that the resulting dialog has already ended the session, and that its positive button
 * closes the main screen and starts the password login.
 */
package com.renteto.parents.ui;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.ui.enter.activity.SplashActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Signed in elsewhere: a page's logout call brings the notice; re-login opens the login and closes the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest {
    @Test
    public void reLoginAfterTheNoticeClosesTheMainScreen() throws Exception {
        AppTestSupport.logIn();
        // Setting up the splash screen only records the intent it starts; nextStarted hands it
        // back so MainActivity is built from it as the app would build it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen must exist before the logout so that it can be seen finishing
        // afterwards.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class,
                new Intent().putExtra("WEB_PAGE_URL", "http://127.0.0.1/view/Article/articleList.html")).setup().get();
        // _jsbridge is the name the page's JavaScript interface is registered under on the
        // WebView, and the shadow returns that object.
        Object bridge = shadowOf((WebView) news.findViewById(R.id.wv_news)).getJavascriptInterface("_jsbridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets reflection call send even when the bridge's class is not public.
        send.setAccessible(true);
        // JSON naming the logout handler with empty data, the shape a page script would post
        // through the bridge.
        send.invoke(bridge, "{\"handlerName\":\"logout\",\"data\":\"\"}");
        shadowOf(getMainLooper()).idle();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The session is already ended while the dialog is showing, before the parent answers it.
        assertFalse(UserSession.isLoggedIn());
        assertEquals("下线通知", shadowOf(notice).getTitle().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertTrue(home.isFinishing());
        assertEquals(IXiaoStarPwdLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
