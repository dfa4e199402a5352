/*
 * Writes the latest message and its time to the private "messages" preferences file, each with
 * apply, so the call returns before the disk write ends.
 */
package com.renteto.parents.x.wrapper.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.parents.x.wrapper.ParentApplication;

/** The last pushed message and when it came. */
public final class MessageStore {
    private MessageStore() {
    }

    private static SharedPreferences prefs() {
        return ParentApplication.getContext().getSharedPreferences("messages", Context.MODE_PRIVATE);
    }

    public static void setLastMessageTime(String time) {
        prefs().edit().putString("last_message_time", time).apply();
    }

    public static void setLastMessage(String message) {
        prefs().edit().putString("last_message", message).apply();
    }

    /**
     * Removes every key in that file, not only the two written here.
     */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
