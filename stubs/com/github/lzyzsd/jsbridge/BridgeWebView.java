// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge): handler registry, page calls dispatched to handlers, calls to page handlers.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages are JSON objects: a call {handlerName, data, callbackId} or an answer {responseId,
 * responseData}. The page sends them through the "_jsbridge" interface; native sends them to the
 * page's WebViewJavascriptBridge._handleMessageFromNative, which the script below defines on each
 * finished page (with the page-side registerHandler/callHandler/init/send and the
 * WebViewJavascriptBridgeReady event). Messages to the page wait until the first page has it.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    private static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0,d;function s(m){_jsbridge.send(JSON.stringify(m));}"
            + "var b=window.WebViewJavascriptBridge={init:function(f){d=f;},registerHandler:function(k,f){h[k]=f;},"
            + "callHandler:function(k,v,f){var m={handlerName:k,data:v};if(f){m.callbackId='cb_'+(++n)+'_'+Date.now();c[m.callbackId]=f;}s(m);},"
            + "send:function(v,f){b.callHandler(null,v,f);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=c[m.responseId];delete c[m.responseId];if(f)f(m.responseData);return;}"
            + "var r=m.callbackId?function(v){s({responseId:m.callbackId,responseData:v});}:function(){};var g=h[m.handlerName]||d;if(g)g(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private List<String> startupMessages = new ArrayList<>();
    private int nextCallbackId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageChannel(), "_jsbridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer reaches the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        Map<String, String> message = new HashMap<>();
        message.put("handlerName", handlerName);
        message.put("data", data);
        if (callback != null) {
            String id = "java_cb_" + (++nextCallbackId) + "_" + System.currentTimeMillis();
            callbacks.put(id, callback);
            message.put("callbackId", id);
        }
        toPage(message);
    }

    /** A message from the page: a call to a registered handler, or the answer to a callHandler. */
    void dispatch(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = text(message, "responseId");
            if (responseId != null) {
                CallBackFunction callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onCallBack(text(message, "responseData"));
                }
                return;
            }
            final String callbackId = text(message, "callbackId");
            CallBackFunction reply = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId != null) {
                        Map<String, String> answer = new HashMap<>();
                        answer.put("responseId", callbackId);
                        answer.put("responseData", data);
                        toPage(answer);
                    }
                }
            };
            BridgeHandler handler = handlers.get(text(message, "handlerName"));
            if (handler != null) {
                handler.handler(text(message, "data"), reply);
            } else {
                // No native handler of that name: the page's callback still gets an (empty) answer.
                reply.onCallBack(null);
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad bridge message: " + json, e);
        }
    }

    void onBridgePageFinished() {
        evaluateJavascript(PAGE_SCRIPT, null);
        if (startupMessages != null) {
            List<String> waiting = startupMessages;
            startupMessages = null;
            for (String message : waiting) {
                toPage(message);
            }
        }
    }

    private void toPage(Map<String, String> message) {
        // U+2028/2029 are legal in JSON but end a line in older JavaScript.
        String json = new JSONObject(message).toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        toPage(json);
    }

    private void toPage(String json) {
        if (startupMessages != null) {
            startupMessages.add(json);
        } else {
            evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + json + ");", null);
        }
    }

    private static String text(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    /** The page's end of the bridge; it calls in on a background thread. */
    private class PageChannel {
        @JavascriptInterface
        public void send(final String json) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(json);
                }
            });
        }
    }
}
