package com.renteto.parents.x.ui.classcircle;

import static com.renteto.parents.AppTestSupport.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MonmentsMessageActivityTest {
    @Test
    public void clearAsksTheMessagesPageToClear() {
        AppTestSupport.logIn();
        MonmentsMessageActivity messages = Robolectric.buildActivity(MonmentsMessageActivity.class).setup().get();
        ShadowWebView page = shadowOf(messages.webView);
        assertEquals(ApiConfig.WEB_BASE_URL + "view/ClassCircle/message.html", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(messages.webView, page.getLastLoadedUrl());
        clickText(messages, messages.getString(R.string.clear));
        assertTrue(page.getLastEvaluatedJavascript().contains("\"handlerName\":\"classCircleMessageClear\""));
    }
}
