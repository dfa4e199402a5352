/*
 * Drives the launcher activity under Robolectric and checks where it routes from the saved state.
 * An empty database leads to the password login, and one parent row plus one token row restores
 * the session and goes to city choice. Two parent rows are wiped and also lead to login, and a
 * saved advert is shown before login. Each test reaches its next screen through nextScreen, which
 * pumps the main looper until the splash starts another activity. The advert test chains two
 * launches: building MainActivity stores the advert in the "splash" preferences, and the second
 * launch shows it.
 */
package com.renteto.parents.x.ui.enter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.dao.DaoSession;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.Callable;

/** The start: the launcher restores the saved session, then routes to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Only the id and phone fields are filled from the JSON; every other field of the Parent keeps
     * whatever Gson leaves it.
     */
    private static Parent parent(String id) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"phone\":\"13800000001\"}", Parent.class);
    }

    /** Starts the splash and waits for the screen it opens. */
    static Intent nextScreen() throws InterruptedException {
        // setup() runs create, start and resume, so routing has already begun; the loop then polls
        // up to 200 rounds of idle plus a 10 ms sleep, about 2 seconds, letting work done off the
        // main thread post back before giving up.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                // Handing over must come with the splash finishing itself, so it is checked at the
                // same moment the next screen is found.
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(10);
        }
        // Reached only after all 200 rounds pass with no started activity.
        throw new AssertionError("the splash opened no screen");
    }

    @Before
    public void newProcess() { // an earlier test's login stays in the static session, as it would not in a new process
        UserSession.setParent(null);
        UserSession.setToken(null);
    }

    @Test
    public void freshInstallGoesToLogin() throws Exception {
        // Nothing is inserted and the session was just cleared, so this is the empty-state route.
        assertEquals(IXiaoStarPwdLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void oneParentAndOneTokenRowGoOnLoggedIn() throws Exception {
        DaoSession db = DaoSessionHelper.getDaoSession();
        db.getParentDao().insert(parent("p1"));
        db.getTokenDao().insert(new Token(null, "key", "value"));
        // The session must hold parent "p1" afterwards, which proves the splash read the inserted
        // row into UserSession rather than only counting rows.
        assertEquals(ChangeCityActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("p1", UserSession.getParentId());
    }

    @Test
    public void twoParentRowsAreCleared() throws Exception {
        DaoSession db = DaoSessionHelper.getDaoSession();
        db.getParentDao().insert(parent("p1"));
        db.getParentDao().insert(parent("p2"));
        db.getTokenDao().insert(new Token(null, "key", "value"));
        // Two parent rows with one token is treated as an inconsistent saved state: the splash
        // deletes all parent rows, checked below as a loadAll size of 0, and stays logged out
        // instead of picking one.
        assertEquals(IXiaoStarPwdLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(0, db.getParentDao().loadAll().size());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void theAdvertDownloadedOnOneStartIsShownOnTheNext() throws Exception {
        AppTestSupport.logIn();
        // MainActivity is built with the intent the first launch produced; building it is what
        // fetches the advert, seen by waiting for the "advert" key in the "splash" preferences.
        Robolectric.buildActivity(MainActivity.class, nextScreen()).setup();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RuntimeEnvironment.getApplication().getSharedPreferences("splash", 0).contains("advert");
            }
        });
        // The second launch finds the saved advert and its intent builds SplashAdvActivity; the
        // wait passes only once ivSplash holds a drawable, that is, the downloaded picture was
        // loaded.
        final SplashAdvActivity advert = Robolectric.buildActivity(SplashAdvActivity.class, nextScreen()).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) advert.findViewById(R.id.ivSplash)).getDrawable() != null;
            }
        });
    }

    @Test
    public void savedAdvertIsShownBeforeTheLogin() throws Exception {
        AdvertResponse.ResultBean.DataBean advert = new AdvertResponse.ResultBean.DataBean();
        // An empty temp file is enough here, because the test checks which screen opens and which
        // filePath travels in the "splashAdvert" extra, not the picture.
        advert.filePath = File.createTempFile("advert", ".png").getPath();
        // The advert is saved through the static helper before any splash exists, and the session
        // is logged out, so the advert screen comes before the login.
        SplashActivity.saveAdvert(RuntimeEnvironment.getApplication(), advert);
        Intent next = nextScreen();
        assertEquals(SplashAdvActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(advert.filePath, ((AdvertResponse.ResultBean.DataBean) next.getSerializableExtra("splashAdvert")).filePath);
    }
}
