/*
 * Handles broadcasts from the JPush SDK and branches on the intent action. Custom messages are
 * saved into MessageStore with a formatted receipt time. Notifications carrying a push_type extra
 * increase the Totals counters and post events on RxBus. A tapped notification hands its whole
 * extras bundle to MainActivity.openFromPush. Every branch runs inside one try block, so any
 * exception ends handling for that broadcast without reaching the caller.
 */
package com.renteto.parents.x.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.HostPath;
import com.renteto.parents.app.pay.model.Totals;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.utils.JsonUtils;
import com.renteto.parents.x.wrapper.storage.MessageStore;

import io.rong.imkit.utils.RongDateUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The extras are logged before any branch runs, so if getExtras() returns null, the
            // keySet call inside bundleToString throws and the outer catch ends handling before
            // any action is matched.
            Log.d("MyReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("MyReceiver", "[MyReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // The stored time is the moment of receipt, formatted by RongDateUtils for
                // conversation lists, and it is written before the message text. handlePush runs
                // only after both values are stored.
                MessageStore.setLastMessageTime(RongDateUtils.getConversationListFormatDate(System.currentTimeMillis(), context));
                MessageStore.setLastMessage(bundle.getString(JPushInterface.EXTRA_MESSAGE));
                handlePush(context);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the id is absent, so a missing id is logged as 0.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // The extra JSON is parsed as a String-to-String map. A null result or a map
                // without push_type skips counting and the bus events entirely.
                Map<String, String> extras = JsonUtils.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), String.class);
                if (extras != null && extras.containsKey("push_type")) {
                    String push_type = extras.get("push_type");
                    // Both counters rise by one for every push_type before any case is chosen,
                    // including types no case handles. Posting a new Totals afterwards lets
                    // subscribers read the updated counts.
                    Totals.addFirst(1);
                    Totals.addSubtotal(1);
                    RxBus.post(new Totals());
                    // Only "3" and "6" post a HostPath naming HomePageTempletefifthFragment with
                    // the type. For example, push_type "6" posts HostPath(..., "6"), while "1",
                    // "2" or "9" only update the counters.
                    switch (push_type) {
                        case "1":
                            break;
                        case "2":
                            break;
                        case "3":
                            RxBus.post(new HostPath("HomePageTempletefifthFragment", "3"));
                            break;
                        case "6":
                            RxBus.post(new HostPath("HomePageTempletefifthFragment", "6"));
                            break;
                    }

                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d("MyReceiver", "[MyReceiver] 用户点击打开了通知");
                MainActivity.openFromPush(context,bundle);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d("MyReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // The value defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w("MyReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("MyReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e("MyReceiver", "[MyReceiver] onReceive failed", e);
        }


    }

    private void handlePush(final Context context) {
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds the log text with one line per bundle key. It reads the notification id as an
        // int, the connection flag as a boolean, expands the extra JSON into one line per inner
        // key, and reads every other key as a string. For example, an extra of {"push_type":"3"}
        // adds a line ending in "value: [push_type - 3]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or absent extra adds no line, and the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i("MyReceiver", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // The JSONObject constructor throws before the loop starts, so invalid JSON
                    // adds no lines for this key, and the remaining keys are still processed.
                    Log.e("MyReceiver", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // An empty bundle yields an empty string.
        return sb.toString();
    }

}
