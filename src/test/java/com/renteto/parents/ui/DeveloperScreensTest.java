/*
 * Drives the developer screens. In WebViewConfigActivity, an IP and port typed in become the
 * server address that CampusManager keeps and ApiConfig.WEB_BASE_URL reflects;
 * NetWorkDebugActivity must show ApiConfig.BASE_URL. setUp calls AppTestSupport.server() before
 * each test, and each click is followed by idling the main looper so the work it posted has run
 * before the checks.
 */
package com.renteto.parents.ui;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.manager.CampusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void serverAddressIsSavedAndUsed() {
        WebViewConfigActivity activity = Robolectric.buildActivity(WebViewConfigActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.iPEdit)).setText("10.1.2.3");
        ((EditText) activity.findViewById(R.id.portEdit)).setText("8080");
        activity.findViewById(R.id.sure).performClick();
        // Idling the main looper runs what the click posted, so the saved address is visible to
        // the asserts below.
        shadowOf(getMainLooper()).idle();
        assertEquals("http://10.1.2.3:8080/", CampusManager.getServerAddress().toString());
        assertEquals("http://10.1.2.3:8080/", ApiConfig.WEB_BASE_URL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverAddressNeedsIpAndPort() {
        WebViewConfigActivity activity = Robolectric.buildActivity(WebViewConfigActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.iPEdit)).setText("10.1.2.3");
        // Only the IP is filled in and the port field is left empty, so the screen shows a toast
        // instead of saving.
        activity.findViewById(R.id.sure).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入完整的ip和端口地址", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.clear).performClick();
        shadowOf(getMainLooper()).idle();
        // After the clear button nothing is stored, so getServerAddress returns null.
        assertNull(CampusManager.getServerAddress());
    }

    @Test
    public void networkDebugShowsWhereCallsGo() {
        waitForText(Robolectric.buildActivity(NetWorkDebugActivity.class).setup().get(), ApiConfig.BASE_URL);
    }
}
