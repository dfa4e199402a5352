/*
 * Static helpers that change one conversation's notification and pinning through the shared RongIM
 * instance. Each call returns at once; its outcome arrives later in a Callback that ignores
 * success.
 */
package com.renteto.parents.x.im.utils;

import android.content.Context;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Writes a conversation's settings to the IM service; a refused write is shown as a toast. */
public class ConversationUtils {

    /**
     * disabled true asks for DO_NOT_DISTURB and false for NOTIFY; type and targetId together pick
     * the conversation.
     */
    public static void setNotificationDisabled(Context context, Conversation.ConversationType type, String targetId, boolean disabled) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, disabled
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY,
                new Callback<Conversation.ConversationNotificationStatus>(context));
    }

    public static void setConversationTop(Context context, Conversation.ConversationType type, String targetId, boolean top) {
        RongIM.getInstance().setConversationToTop(type, targetId, top, new Callback<Boolean>(context));
    }

    private static class Callback<T> extends RongIMClient.ResultCallback<T> {
        private final Context context;

        Callback(Context context) {
            // Keeps the application context instead of the caller's, so a pending callback holds
            // no reference to the screen that started it.
            this.context = context.getApplicationContext();
        }

        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Toast.makeText(context, "设置失败：" + errorCode, Toast.LENGTH_SHORT).show();
        }
    }
}
