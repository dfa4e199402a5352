/*
 * Drives the lesson-rating web screens without a browser: each screen's BridgeWebView is found in
 * its view tree, and a bridge message is pushed into the view's "_jsbridge" JavaScript interface
 * by reflection. The test then checks the activity the handler started. The rating screen starts
 * the success screen. That intent is used to build the success screen, which in turn starts the
 * parents' comments screen and finishes.
 */
package com.renteto.parents.x.ui.mine.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The web rating pages: their bridge handlers open the next screen when the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class WebCommentsTest {
    @Test
    public void ratedOnThePageLeadsThroughTheSuccessPageToMyComments() throws Exception {
        Intent intent = new Intent().putExtra("PARAMS", "{\"lesson_id\":\"l13\"}");
        CommentOnLessonsWebActivity rating = Robolectric.buildActivity(CommentOnLessonsWebActivity.class, intent).setup().get();
        // Confirms that the rating screen loaded the evaluation page before any handler is called.
        assertTrue(shadowOf(page(rating)).getLastLoadedUrl().contains("view/Evaluation/evaluate.html"));

        pageCalls(rating, "toClassEvaluationSuccess");
        Intent success = shadowOf(rating).getNextStartedActivity();
        assertEquals(CommentSuccessWebActivity.class.getName(), success.getComponent().getClassName());

        CommentSuccessWebActivity done = Robolectric.buildActivity(CommentSuccessWebActivity.class, success).setup().get();
        pageCalls(done, "toClassEvaluationRecord");
        assertEquals(ParentCommentsWebActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The success screen also finishes itself after starting the comments screen.
        assertTrue(done.isFinishing());
    }

    /** The page calls the app's bridge handler, as its script does through the "_jsbridge" interface. */
    private static void pageCalls(Activity activity, String handler) throws Exception {
        // Robolectric's shadow returns the object the view registered under "_jsbridge", and its
        // send method is the one page script calls.
        Object channel = shadowOf(page(activity)).getJavascriptInterface("_jsbridge");
        Method send = channel.getClass().getMethod("send", String.class);
        // setAccessible lets the reflected call go through even when the registered object's class
        // is not public.
        send.setAccessible(true);
        // The message is JSON that names the handler and passes an empty JSON object as a string
        // in data, with no callbackId.
        send.invoke(channel, "{\"handlerName\":\"" + handler + "\",\"data\":\"{}\"}");
        // Runs the tasks queued on the main looper, so work posted by the bridge, such as starting
        // the next activity, is done before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    private static BridgeWebView page(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first BridgeWebView in the tree, or null if there is
     * none. The loop condition ends at once for views that are not ViewGroups.
     */
    private static BridgeWebView find(View view) {
        if (view instanceof BridgeWebView) {
            return (BridgeWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BridgeWebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
