/*
 * Exercises MainActivity for a logged-in parent: tab switching, home tiles and banner, the ad
 * dialog that shows only once, opening from a push, a message that opens the timetable, and back
 * navigation inside the mall's WebView. Every main screen is built through start, which records
 * its controller in started so that tearDown can pause, stop and destroy each one; setUp builds
 * the first. Clicks and text waits go through AppTestSupport, and nextStarted reads the intents
 * the screens start, which the tests then check or build the next screen from.
 */
package com.renteto.parents.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.components.receiver.PushReceiver;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

/** The main screen of the default template (home, messages, mall, mine) for the seeded parent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Controllers of every main screen this test built, in build order; index 0 is the one from
     * setUp.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The main screens are closed after each test: others ask whether one is alive. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) {
            // Pause, stop and destroy, in the order Android ends an activity; skipping this would
            // leave this test's screens running into the next test.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start(Intent intent) {
        // setup drives the new screen through create, start and resume before its controller is
        // stored.
        started.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        // The activity of the controller just added, which is the last in the list.
        return started.get(started.size() - 1).get();
    }

    @Test
    public void aTabShowsItsPage() {
        AppTestSupport.clickText(main, "消息");
        // Page index 1 of the main pager is the one behind the tab labelled 消息.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mainPager)).getCurrentItem());
        AppTestSupport.waitForText(main, "Tom missed Sketch basics lesson 2.");
    }

    @Test
    @Config(qualifiers = "h1500dp") // the recommended courses are the home's third row
    public void homeShowsTilesAndItsBannerOpensItsLink() {
        AppTestSupport.waitForText(main, "One-to-one");
        AppTestSupport.waitForText(main, "Watercolour garden");
        // The banner's first child holds its pages; they are added only after the home data
        // arrives, so the test waits for at least one before clicking.
        final ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getChildCount() > 0;
            }
        });
        // Clicking the first banner page should start a WebClientActivity whose extras carry an
        // article link.
        banner.getChildAt(0).performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals(WebClientActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("view/Article/"));
    }

    @Test
    public void aFunctionTileOpensItsScreen() {
        AppTestSupport.clickText(main, "Messages");
        assertEquals(MessageActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeAdShowsOnceAndOpensItsLink() {
        // The ad dialog is found by its layout, not by id; its picture has zero width until laid
        // out, so the click waits for a positive width.
        final ImageView picture = (ImageView) ((ViewGroup) adDialog().findViewById(android.R.id.content)).getChildAt(0);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getWidth() > 0;
            }
        });
        picture.performClick();
        Intent web = AppTestSupport.nextStarted();
        assertEquals(WebClientActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("summer.html"));
        // Clearing the recorded dialogs means any ad dialog found afterwards would have to come
        // from the two new main screens.
        ShadowDialog.reset();
        // Two more main screens are opened, each waiting for its home to load; no ad dialog
        // appears for either, so the ad shows once across screens.
        AppTestSupport.waitForText(start(new Intent(main, MainActivity.class)), "One-to-one");
        AppTestSupport.waitForText(start(new Intent(main, MainActivity.class)), "One-to-one");
        assertEquals(null, adDialog());
    }

    private static Dialog adDialog() {
        // Returns the first shown dialog whose content root starts with an ImageView, or null when
        // no dialog matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aTappedPushOpensMainThenItsScreen() {
        // A notification-opened broadcast whose extra JSON has push_type 1; the receiver answers
        // by starting MainActivity.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"push_type\":\"1\"}");
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building the main screen from the receiver's intent is what makes it forward to
        // TimeTableActivity.
        start(next);
        assertEquals(TimeTableActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1500dp") // the timetable message is the fourth
    public void aTimetableMessageShowsTheTimetable() {
        AppTestSupport.clickText(main, "消息");
        // The message is clicked by a prefix of its text; the h1500dp qualifier keeps the fourth
        // message laid out on screen.
        AppTestSupport.clickText(main, "Sketch basics lesson 3 is on ");
        // The click starts a MainActivity intent; handing that intent to the running main screen
        // through newIntent is what opens the timetable.
        started.get(0).newIntent(AppTestSupport.nextStarted());
        assertEquals(TimeTableActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void backInTheMallGoesBackInItsPages() {
        AppTestSupport.clickText(main, "商城");
        WebView mall = (WebView) main.findViewById(R.id.webClient);
        // The shadow is told the mall page has history to go back to.
        shadowOf(mall).setCanGoBack(true);
        main.onBackPressed();
        // With history, back goes to the WebView exactly once and the main screen does not finish.
        assertEquals(1, shadowOf(mall).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }
}
