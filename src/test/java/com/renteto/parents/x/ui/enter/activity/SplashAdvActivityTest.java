/*
 * Tests the advert screen that shows a saved picture under a countdown. setUp clears login
 * preferences, writes an 8x8 PNG to the cache directory and starts SplashAdvActivity with the
 * advert in the "splashAdvert" extra. The first two tests expect the exits to lead to
 * PwdLoginActivity. The tests cover the countdown running out, a tap on the countdown, and a tap
 * on the picture, which starts the main screen and the advert web page.
 */
package com.renteto.parents.x.ui.enter.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.wrapper.storage.LoginPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashAdvActivityTest {
    /**
     * Filled in setUp and read again by the web-page test, which compares its jump_link with the
     * URL the web view loaded.
     */
    private final AdvertResponse.ResultBean.DataBean advert = new AdvertResponse.ResultBean.DataBean();
    private SplashAdvActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        LoginPreferences.clear();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "advert.png");
        FileOutputStream out = new FileOutputStream(image);
        // A real encoded PNG, so the screen has something it can decode and show; the stream is
        // closed before the path is used so the bytes are on disk.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        advert.filePath = image.getPath();
        advert.jump_link = "http://127.0.0.1/advert.html";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashAdvActivity.class).putExtra("splashAdvert", advert);
        activity = Robolectric.buildActivity(SplashAdvActivity.class, start).setup().get();
    }

    @Test
    public void countdownEndsInTheLogin() {
        // No tap happens here, so the login start can only come from the countdown running out.
        assertEquals(PwdLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnTheCountdownBeforeThePictureLoadsLeavesAtOnce() {
        // The tap comes right after setup; the wait afterwards checks that the picture still loads
        // on the finishing activity, so leaving early does not stop the load.
        activity.findViewById(R.id.rlCountDown).performClick();
        assertEquals(PwdLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.ivSplash)).getDrawable() != null;
            }
        });
    }

    @Test
    public void tapOpensTheAdvertPageOverTheMainScreen() {
        activity.findViewById(R.id.ivSplash).performClick();
        Intent page = nextStarted();
        // the latest first: the main screen was started beneath the page
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The page is built from the intent the tap produced, and its WebView with id client must
        // have loaded exactly the advert's jump_link.
        AdvertWebViewActivity web = Robolectric.buildActivity(AdvertWebViewActivity.class, page).setup().get();
        assertEquals(advert.jump_link, shadowOf((WebView) web.findViewById(R.id.client)).getLastLoadedUrl());
    }
}
