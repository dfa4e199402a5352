package com.renteto.parents.x.ui.timetable.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** The web course page: signing up opens the order of that course; a page asking for login gets the session once logged in. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailWebActivityTest {
    @Test
    public void signingUpOrdersTheCourse() throws Exception {
        AppTestSupport.logIn();
        CourseDetailWebActivity course = Robolectric.buildActivity(CourseDetailWebActivity.class, new Intent().putExtra("PARAMS", "{\"goods_id\":\"g1\"}")).setup().get();
        pageCalls(course, "lgSignClass", "{\\\"goods_id\\\":\\\"g1\\\"}");

        Intent order = nextStarted();
        assertEquals(SubOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getExtras().toString().contains("g1"));
    }

    @Test
    public void thePageGetsTheSessionAfterTheLogin() throws Exception {
        AppTestSupport.server();
        UserSession.setToken(null);
        ActivityController<CourseDetailWebActivity> course = Robolectric.buildActivity(CourseDetailWebActivity.class, new Intent().putExtra("PARAMS", "{}")).setup();
        BridgeWebView page = pageCalls(course.get(), "login", "");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        course.pause();
        AppTestSupport.logIn();
        course.resume();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(UserSession.token.getTokenValue()));
    }

    /** The page (loaded) calls the app's handler as its script does, with a callback. */
    private static BridgeWebView pageCalls(CourseDetailWebActivity activity, String handler, String data) throws Exception {
        BridgeWebView page = find(activity.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Object channel = shadowOf(page).getJavascriptInterface("_jsbridge");
        Method send = channel.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(channel, "{\"handlerName\":\"" + handler + "\",\"data\":\"" + data + "\",\"callbackId\":\"cb1\"}");
        shadowOf(getMainLooper()).idle();
        return page;
    }

    private static BridgeWebView find(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BridgeWebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof BridgeWebView ? (BridgeWebView) view : null;
    }
}
