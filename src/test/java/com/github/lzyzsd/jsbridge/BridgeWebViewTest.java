package com.github.lzyzsd.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeWebViewTest {
    private final BridgeWebView view = new BridgeWebView(RuntimeEnvironment.getApplication());

    private JSONObject lastMessageToPage() throws Exception {
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    @Test
    public void pageCallReachesItsHandlerAndTheAnswerReachesThePage() throws Exception {
        final String[] received = new String[1];
        view.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received[0] = data;
                function.onCallBack("ok");
            }
        });
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://127.0.0.1/page.html");
        view.dispatch("{\"handlerName\":\"login\",\"data\":\"{\\\"id\\\":7}\",\"callbackId\":\"cb_1\"}");
        assertEquals("{\"id\":7}", received[0]);
        JSONObject answer = lastMessageToPage();
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("ok", answer.getString("responseData"));
    }

    @Test
    public void callHandlerWaitsForThePageAndGetsItsAnswer() throws Exception {
        final String[] answer = new String[1];
        view.callHandler("wbReload", "x", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                answer[0] = data;
            }
        });
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://127.0.0.1/page.html");
        JSONObject call = lastMessageToPage();
        assertEquals("wbReload", call.getString("handlerName"));
        view.dispatch(new JSONObject().put("responseId", call.getString("callbackId")).put("responseData", "done").toString());
        assertEquals("done", answer[0]);
    }
}
