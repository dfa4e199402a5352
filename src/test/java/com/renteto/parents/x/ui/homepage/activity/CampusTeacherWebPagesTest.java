/*
 * Checks the web-based campus and teacher screens, each hosting a BridgeWebView as child 0 of its
 * container view. Each test opens a screen with open(), then call() acts as the page: it fires the
 * page-finished callback, sends a handler name and data through the "_jsbridge" interface, and
 * idles the main looper. The tests then check the loaded URL, meaning its path and for the search
 * pages city_id=115, and the Intent the handler started; several check that the data string is
 * passed on as PARAMS. One test checks the round trip from SearchActivity back into the page as
 * evaluated JavaScript.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static android.os.Looper.getMainLooper;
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
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.CommentsWebViewActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The campus and teacher web pages: each loads its page and its bridge handlers open the next screen. */
@RunWith(RobolectricTestRunner.class)
public class CampusTeacherWebPagesTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /**
     * A SearchFilter is put as its own type and any other value is cast to String, so passing
     * another type throws ClassCastException.
     */
    private static Activity open(Class<? extends Activity> screen, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (value instanceof SearchFilter) {
            intent.putExtra(key, (SearchFilter) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static BridgeWebView page(Activity activity) {
        // The bridge view is reached by position, child 0 of container, not by an id of its own.
        return (BridgeWebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    /** The page calls the handler with data, as a page does through the bridge; returns the page's URL. */
    private static String call(Activity activity, String handler, String data) throws Exception {
        BridgeWebView page = page(activity);
        String url = shadowOf(page).getLastLoadedUrl();
        // Robolectric's web view loads nothing, so the finished callback is fired by hand, as a
        // real load would, before any message is sent.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        Object channel = shadowOf(page).getJavascriptInterface("_jsbridge");
        // send is looked up by reflection on the object registered as "_jsbridge"; setAccessible
        // lets the call through even if that class is not public.
        Method send = channel.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message is JSON with handlerName and data, for example handler "toSchoolDetailMain"
        // with data {"campus_id":"c1"}.
        send.invoke(channel, new JSONObject().put("handlerName", handler).put("data", data).toString());
        // Idling runs the work the handler posted to the main looper, so the started activity is
        // recorded before call returns.
        shadowOf(getMainLooper()).idle();
        return url;
    }

    @Test
    public void campusSearchPageOpensTheCampusPage() throws Exception {
        Activity activity = open(CampusSearchWebViewActivity.class, "SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().campus());
        String url = call(activity, "toSchoolDetailMain", "{\"campus_id\":\"c1\"}");
        // The URL is the assertion message, so a failure prints what was actually loaded.
        assertTrue(url, url.contains(AppConfig.CAMPUS_SEARCH_PATH) && url.contains("city_id=115"));
        Intent next = nextStarted();
        assertEquals(CampusDetailWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"campus_id\":\"c1\"}", next.getStringExtra("PARAMS"));
    }

    @Test
    public void campusSearchPageGetsTheTypedKeyword() throws Exception {
        Activity activity = open(CampusSearchWebViewActivity.class, "SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().campus());
        call(activity, "toSearchPage", "");
        // toSearchPage must start SearchActivity for a result; the test then hands back a filter
        // with keyword "River" as if it had been typed there.
        assertEquals(SearchActivity.REQUEST_SEARCH, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        SearchFilter typed = new SearchFilter.SearchFilterBuilder().campus();
        typed.setKeyword("River");
        shadowOf(activity).receiveResult(new Intent(activity, SearchActivity.class), SearchActivity.RESULT_SEARCH,
                new Intent().putExtra("SEARCH_FILTER", typed));
        String script = shadowOf(page(activity)).getLastEvaluatedJavascript();
        // The returned keyword must reach the page as JavaScript that calls wbSearchList with it.
        assertTrue(script, script.contains("wbSearchList") && script.contains("River"));
    }

    @Test
    public void campusPageOpensPhotosCommentsAndTeachers() throws Exception {
        Activity activity = open(CampusDetailWebViewActivity.class, "PARAMS", "{\"campus_id\":\"c1\"}");
        String url = call(activity, "toSchoolPhotoVideo", "{\"campus_id\":\"c1\"}");
        assertTrue(url, url.contains(AppConfig.campusDetailPage));
        // The photo handler must pass campus_id "c1" on as the CAMPUS_ID extra.
        assertEquals("c1", nextStarted().getStringExtra("CAMPUS_ID"));
        // Each handler call starts one screen, so every nextStarted check follows its own call.
        call(activity, "toSchoolDetailEvaluation", "{\"campus_id\":\"c1\"}");
        assertEquals(CommentsWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        call(activity, "toTeacherDetailIntroduce", "{\"teacher_id\":\"t1\"}");
        assertEquals(TeacherDetailWebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void teacherSearchPageOpensTheTeacherPage() throws Exception {
        Activity activity = open(TeacherSearchWebActivity.class, "SEARCH_FILTER", new SearchFilter.SearchFilterBuilder().teacher());
        String url = call(activity, "toTeacherDetailIntroduce", "{\"teacher_id\":\"t1\"}");
        assertTrue(url, url.contains(AppConfig.teacherSearchPath) && url.contains("city_id=115"));
        assertEquals("{\"teacher_id\":\"t1\"}", nextStarted().getStringExtra("PARAMS"));
    }

    @Test
    public void teacherPageOpensItsCourse() throws Exception {
        Activity activity = open(TeacherDetailWebActivity.class, "PARAMS", "{\"teacher_id\":\"t1\"}");
        String url = call(activity, "toClassDetail", "{\"goods_id\":\"g1\"}");
        assertTrue(url, url.contains(AppConfig.teacherDetailPath));
        assertEquals(CourseDetailWebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
