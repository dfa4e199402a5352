/*
 * Robolectric tests of the settings screen and the pages it leads to. Before each test a parent is
 * logged in and the settings screen is built. The click helper taps a view and runs the main
 * looper's pending work, so posted steps finish before the asserts. The tests cover password
 * change, cache clearing, logout, the FAQ and about pages with their JavaScript bridge, the config
 * page, and how the about screen fetches and keeps the school address.
 */
package com.renteto.parents.x.ui.mine.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.ui.enter.activity.SettingPwdActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    /**
     * Rebuilt before each test, after login.
     */
    private AppSettingActivity settings;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs work the click posted, such as dialogs or started activities,
     * before the caller checks anything.
     */
    private void click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void passwordChangeIsForTheParentsOwnPhone() {
        assertEquals(View.VISIBLE, settings.findViewById(R.id.bt_exit).getVisibility());
        click(R.id.modifyPassword);
        SettingPwdActivity change = Robolectric.buildActivity(SettingPwdActivity.class, nextStarted()).setup().get();
        TextView phone = (TextView) change.findViewById(R.id.phone);
        assertEquals(AppTestSupport.PHONE, phone.getText().toString());
        // The phone field is filled with the logged-in parent's number and disabled, so only that
        // phone's password can be changed.
        assertFalse(phone.isEnabled());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // A 4096-byte file in the cache directory; after clearing, the directory is empty and the
        // counter reads "0 B".
        FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "image.bin"));
        out.write(new byte[4096]);
        out.close();
        click(R.id.rl_clear_cache);
        assertEquals(0, settings.getCacheDir().listFiles().length);
        assertEquals("0 B", ((TextView) settings.findViewById(R.id.diskCacheCounter)).getText().toString());
    }

    @Test
    public void logOutForgetsTheParentAndGoesToLogin() {
        click(R.id.bt_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(DaoSessionHelper.getDaoSession().getParentDao().loadAll().isEmpty());
        // Logout clears the session and deletes the stored parent and token rows.
        assertTrue(DaoSessionHelper.getDaoSession().getTokenDao().loadAll().isEmpty());
        Intent next = nextStarted();
        assertEquals(IXiaoStarPwdLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void configPageShowsTheMerchantAndMapKey() {
        PageConfigActivity activity = Robolectric.buildActivity(PageConfigActivity.class).setup().get();
        assertEquals("merchantId = 1", ((TextView) activity.findViewById(R.id.tvMId)).getText().toString());
        // The config page shows merchant id 1 and the map key taken from the build settings.
        assertEquals("百度地图 = baidu-map-key", ((TextView) activity.findViewById(R.id.tvBaiDu)).getText().toString());
    }

    @Test
    public void questionsRowOpensTheFaqPage() {
        click(R.id.question);
        WebClientActivity page = Robolectric.buildActivity(WebClientActivity.class, nextStarted()).setup().get();
        assertEquals(ApiConfig.BASE_URL + "Articles/commonProblem", shadowOf((WebView) page.findViewById(R.id.client)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsPageCanDialThePhoneItSends() throws Exception {
        click(R.id.rl_about_us);
        AboutUsWebActivity about = Robolectric.buildActivity(AboutUsWebActivity.class, nextStarted()).setup().get();
        WebView page = (WebView) ((ViewGroup) about.findViewById(R.id.container)).getChildAt(0);
        // The about page loads under WEB_BASE_URL with the merchant phone as a query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiConfig.WEB_BASE_URL + "view/About/aboutUs.html?merchant_phone="));
        // The bridge object registered as "_jsbridge" is called through reflection, and
        // setAccessible lets the call through even when its class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("_jsbridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message names the callPhone handler, and its data is itself a JSON string holding
        // the phone number.
        send.invoke(bridge, "{\"handlerName\":\"callPhone\",\"data\":\"{\\\"phone\\\":\\\"4005550100\\\"}\"}");
        // The handler runs on the main looper, so it must be idled before the dial intent exists.
        shadowOf(getMainLooper()).idle();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());
    }

    @Test
    public void aboutScreenShowsTheSchoolsAddress() {
        waitForText(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), "88 Lake Road, Hangzhou");
        // Loading the about screen also stores the fetched address, so CampusManager returns it
        // afterwards.
        assertEquals("88 Lake Road, Hangzhou", CampusManager.getAddress());
    }

    @Test
    public void aboutScreenFallsBackToTheKeptAddress() {
        CampusManager.saveAddress("1 Old Street");
        // Merchant id "99" makes the fetch give nothing usable, so the screen shows the address
        // saved just before.
        UserSession.setMerchantId("99");
        try {
            waitForText(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), "1 Old Street");
        } finally {
            // Restores merchant id "1", which other tests such as the config page check expect.
            UserSession.setMerchantId("1");
        }
    }
}
