/*
 * Plays the web page's side of the bridge by hand: after the page finishes, a toMyChild message
 * sent through the _jsbridge interface must start the children picker, and the child Lucy picked
 * there must come back to the page in a wbSchedule script naming s2.
 */
package com.renteto.parents.x.ui.timetable.activity;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.MyChildrenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The web timetable: the page asks for a child, the picker's child goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableWebActivityTest {
    @Test
    public void theChildPickedIsSentToThePage() throws Exception {
        AppTestSupport.logIn();
        TimeTableWebActivity timetable = Robolectric.buildActivity(TimeTableWebActivity.class).setup().get();
        BridgeWebView page = (BridgeWebView) ((ViewGroup) timetable.findViewById(R.id.container)).getChildAt(0);
        // Calls onPageFinished directly with the last loaded URL, as Robolectric's WebView loads
        // no real page.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Object channel = shadowOf(page).getJavascriptInterface("_jsbridge");
        // setAccessible lets the public send method be invoked even when the object's class is not
        // public.
        Method send = channel.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(channel, "{\"handlerName\":\"toMyChild\",\"data\":\"\"}");
        // Idles the main looper so work the message posted there runs before nextStarted.
        shadowOf(getMainLooper()).idle();

        Intent pick = nextStarted();
        assertEquals(MyChildrenActivity.class.getName(), pick.getComponent().getClassName());
        MyChildrenActivity picker = Robolectric.buildActivity(MyChildrenActivity.class, pick).setup().get();
        clickText(picker, "Lucy");
        // Hands the picker's result code and intent back to the timetable as the result of its
        // pick request.
        shadowOf(timetable).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("wbSchedule") && script.contains("s2"));
    }
}
