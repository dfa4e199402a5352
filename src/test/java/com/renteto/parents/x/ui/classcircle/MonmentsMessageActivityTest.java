/*
 * Opens the class-circle messages screen from its tile on the Mine tab. It checks that the
 * screen's web page is loaded and that tapping clear sends a "classCircleMessageClear" call into
 * the page as JavaScript. The main activity is torn down once its intent is taken, leaving the
 * messages screen alone.
 */
package com.renteto.parents.x.ui.classcircle;

import static com.renteto.parents.AppTestSupport.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.fragment.MinePagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MonmentsMessageActivityTest {
    @Test
    public void clearAsksTheMessagesPageToClear() {
        AppTestSupport.logIn();
        ActivityController<MainActivity> main = MinePagesTest.mineTab();
        MonmentsMessageActivity messages = Robolectric.buildActivity(MonmentsMessageActivity.class, MinePagesTest.tapTile(main.get(), "Class circle")).setup().get();
        main.pause().stop().destroy();
        ShadowWebView page = shadowOf(messages.webView);
        assertEquals(ApiConfig.WEB_BASE_URL + "view/ClassCircle/message.html", page.getLastLoadedUrl());
        // Robolectric's WebView does no real loading, so onPageFinished is called by hand. This
        // gives the screen the state a loaded page would leave it in before clear is tapped.
        page.getWebViewClient().onPageFinished(messages.webView, page.getLastLoadedUrl());
        clickText(messages, messages.getString(R.string.clear));
        // Only the handler name inside the evaluated script is checked, so other fields of the
        // JSON message may vary.
        assertTrue(page.getLastEvaluatedJavascript().contains("\"handlerName\":\"classCircleMessageClear\""));
    }
}
