/*
 * Each test builds a web course screen from an intent. call then takes the screen's BridgeWebView,
 * reads the URL it loaded, reports the page as finished and sends a handler message through the
 * "_jsbridge" interface. The test checks that URL and the activity the handler started, reading
 * its extras. Some flows build that next screen from its intent and call again. setUp logs in
 * before each test, and two tests clear the token to act logged out.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingDetailsWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSubOrderActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity;
import com.renteto.parents.x.ui.mine.fragment.MinePagesTest;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The web course screens: the page they load and what the page's calls open. */
@RunWith(RobolectricTestRunner.class)
public class CourseWebPagesTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /** The screen's page: its URL, and it calls the handler with data. */
    private static String call(Activity activity, String handler, String data) throws Exception {
        // The web view is taken as the first child of the screen's container.
        BridgeWebView page = (BridgeWebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The client's onPageFinished is called by hand before any message is sent.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // As the page does: through the bridge's JavaScript interface.
        Object channel = shadowOf(page).getJavascriptInterface("_jsbridge");
        Method send = channel.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // Data is nested as a JSON string value. The callbackId "cb" is included so that a handler
        // has a callback to answer.
        send.invoke(channel, new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb").toString());
        // Returns the URL that was loaded before the call, so the checks see the page the screen
        // opened with.
        return url;
    }

    @Test
    public void signingUpForThePackageChecksOutItsCourses() throws Exception {
        Activity activity = Robolectric.buildActivity(CoursePackageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CoursePackageActivity.class).putExtra("goods_id", "g1")).setup().get();
        // The goods_ids array in the handler data becomes the checkout's ids in the same order,
        // here g1 and g3.
        String url = call(activity, "lgSignClass", "{\"goods_ids\":[\"g1\",\"g3\"]}");
        assertTrue(url, url.contains("view/Course/coursePackage.html?goods_id=g1"));
        Intent checkout = nextStarted();
        assertEquals(SubOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(Arrays.asList("g1", "g3"), checkout.getStringArrayListExtra("ids"));
    }

    @Test
    public void oneToOnePageOrdersTheCourse() throws Exception {
        Activity activity = Robolectric.buildActivity(OneToOneDetailsWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OneToOneDetailsWebActivity.class).putExtra("PARAMS", "{\"oto_id\":\"o2\"}")).setup().get();
        String url = call(activity, "toOneToOneOrder", "{\"oto_id\":\"o2\"}");
        // The one-to-one detail page gets its params as the page_param query value.
        assertTrue(url, url.contains("view/OneToOne/oneToOneDetail.html?page_param="));
        // The oto_id from the handler data is passed on as a plain string extra.
        assertEquals("o2", nextStarted().getStringExtra("oto_id"));
    }

    @Test
    public void oneToOneListOpensTheCoursePage() throws Exception {
        Activity activity = Robolectric.buildActivity(OtoSearchWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtoSearchWebActivity.class).putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().oneToOne())).setup().get();
        String url = call(activity, "toOneToOneDetail", "{\"oto_id\":\"o1\"}");
        assertTrue(url, url.contains(AppConfig.oneToOneSearchPath));
        Intent detail = nextStarted();
        assertEquals(OneToOneDetailsWebActivity.class.getName(), detail.getComponent().getClassName());
        // The handler's data string is passed unchanged as the detail screen's PARAMS extra.
        assertEquals("{\"oto_id\":\"o1\"}", detail.getStringExtra("PARAMS"));
    }

    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        // setClass points the intent at the given screen and keeps its extras, so either a new
        // intent or one taken from nextStarted can be used.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void courseListOpensTheCoursePage() throws Exception {
        Activity activity = open(CourseListWebViewActivity.class, new Intent().putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().build()));
        String url = call(activity, "toClassDetail", "{\"goods_id\":\"g1\"}");
        assertTrue(url, url.contains(AppConfig.HYBRID_PATH));
        Intent detail = nextStarted();
        assertEquals(CourseDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("{\"goods_id\":\"g1\"}", detail.getStringExtra("PARAMS"));
    }

    @Test
    public void courseSearchTileLoadsTheSearchPageOfTheCity() throws Exception {
        // tapOnHome gives the intent that the home "Course search" tile started. The data is {}
        // because only the loaded URL is checked.
        String url = call(open(CourseSearchWebViewActivity.class, AppTestSupport.tapOnHome("Course search")), "toClassDetail", "{}");
        // The URL must begin with the base URL, HYBRID_PATH and a query string, and must carry
        // city_id=115.
        assertTrue(url, url.startsWith(AppConfig.getBaseUrl() + AppConfig.HYBRID_PATH + "?") && url.contains("city_id=115"));
    }

    @Test
    public void signingUpOnTheCoursePageChecksOutTheCourse() throws Exception {
        Activity activity = open(CourseDetailWebActivity.class, new Intent().putExtra("PARAMS", "{\"goods_id\":\"g1\"}"));
        String url = call(activity, "lgSignClass", "{\"goods_id\":\"g1\"}");
        assertTrue(url, url.contains(AppConfig.COURSE_DETAIL_PATH));
        Intent checkout = nextStarted();
        assertEquals(SubOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(Arrays.asList("g1"), checkout.getStringArrayListExtra("ids"));
    }

    @Test
    public void signingUpLoggedOutOpensTheLogin() throws Exception {
        // Clearing the token makes the session logged out before the screen is built.
        UserSession.setToken(null);
        call(open(CourseDetailWebActivity.class, new Intent().putExtra("PARAMS", "{}")), "lgSignClass", "{\"goods_id\":\"g1\"}");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCoursePagesLoginIsAnsweredWhenTheParentComesBackLoggedIn() throws Exception {
        UserSession.setToken(null);
        ActivityController<CourseDetailWebActivity> page = Robolectric.buildActivity(CourseDetailWebActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CourseDetailWebActivity.class).putExtra("PARAMS", "{}")).setup();
        // The page's "login" call with empty data is expected to open the login screen.
        call(page.get(), "login", "");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppTestSupport.logIn();
        // Pause then resume, as when the parent returns from the login screen; the page is
        // expected to be answered at this point.
        page.pause().resume();
        BridgeWebView web = (BridgeWebView) ((ViewGroup) page.get().findViewById(R.id.container)).getChildAt(0);
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The answer is JavaScript evaluated in the page, and it must carry parent_id and the new
        // session's token value.
        assertTrue(answer, answer.contains("parent_id") && answer.contains(UserSession.token.getTokenValue()));
    }

    @Test
    public void rollingListOpensTheRollingPageWhichOrdersTheLessons() throws Exception {
        call(open(RollingSearchWebActivity.class, new Intent().putExtra("SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().build())),
                "toScrollClassDetail", "{\"course_id\":\"r2\"}");
        Intent page = nextStarted();
        assertEquals(RollingDetailsWebActivity.class.getName(), page.getComponent().getClassName());
        // The rolling page is built from the intent the list started, and it orders 10 lessons of
        // r2.
        call(open(RollingDetailsWebActivity.class, page), "toCourseRollPurchaseDetails", "{\"course_id\":\"r2\",\"purchase_number\":\"10\"}");
        Intent order = nextStarted();
        assertEquals(RollingSubOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives a parcelable rolling order, and its total_price for those 10
        // lessons is 500.00.
        assertEquals("500.00", ((RollingSubmitResponse.RollingOrder) order.getParcelableExtra("rollingSubBean")).total_price);
    }

    @Test
    public void myAuditionsPageBooksAnAudition() throws Exception {
        ActivityController<MainActivity> main = MinePagesTest.mineTab();
        Intent tile = MinePagesTest.tapTile(main.get(), "Audition page");
        // The main screen is destroyed once the tile's intent has been taken.
        main.pause().stop().destroy();
        String url = call(open(MyAuditionsWebActivity.class, tile), "toAudition", "{\"goods_id\":\"g4\",\"name\":\"Lego robots\"}");
        // %7B%7D is "{}" encoded, so the screen was opened with empty params.
        assertEquals(AppConfig.getBaseUrl() + AppConfig.AUDITIONS_PATH + "?page_param=%7B%7D", url);
        Intent booking = nextStarted();
        assertEquals(AddAuditionActivity.class.getName(), booking.getComponent().getClassName());
        // The goods_id from the handler data reaches the booking screen as its "goods_id" extra.
        assertEquals("g4", booking.getStringExtra("goods_id"));
    }
}
