// Stand-in for RongCloud IMKit's RongIM (io.rong.imkit; SDK not served): an in-memory IM client.
package io.rong.imkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Keeps the connected user, the user infos it was given and the conversations (pin and mute
 * state, messages) in memory. A token is "userId:signature", the form the backend stand-in issues; an
 * empty or other token is refused. Conversation reads and writes need a connection.
 */
public final class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    private String userId;
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Conversation> conversations = new HashMap<>();
    /**
     * Histories live only in memory and are gone when the process ends, unlike RongCloud, which
     * keeps messages in a local database.
     */
    private final Map<String, List<Message>> messages = new HashMap<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to no server and calls back at once, before returning, unlike RongCloud's SDK,
     * which checks the token with its servers and answers later.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        int colon = token == null ? -1 : token.indexOf(':');
        if (colon <= 0 || colon == token.length() - 1) {
            callback.onTokenIncorrect();
            return;
        }
        INSTANCE.userId = token.substring(0, colon);
        callback.onSuccess(INSTANCE.userId);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }

    /** Keeps the conversation and opens the app's chat screen (the "rong" URI its manifest names). */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        conversation(type, targetId);
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no chat screen for " + uri);
        }
    }

    /** The conversation, or null when none was started with the target. */
    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        if (connected(callback)) {
            callback.onSuccess(conversations.get(key(type, targetId)));
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (connected(callback)) {
            Conversation conversation = conversations.get(key(type, targetId));
            callback.onSuccess(conversation == null ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus());
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        if (connected(callback)) {
            conversation(type, targetId).setTop(top);
            callback.onSuccess(true);
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (connected(callback)) {
            conversation(type, targetId).setNotificationStatus(status);
            callback.onSuccess(status);
        }
    }

    /** Sends as the connected user: the message joins its conversation's history. */
    public void sendMessage(Message message, String pushContent, String pushData, RongIMClient.ResultCallback<Message> callback) {
        if (connected(callback)) {
            message.setSenderUserId(userId);
            conversation(message.getConversationType(), message.getTargetId());
            history(message.getConversationType(), message.getTargetId()).add(message);
            callback.onSuccess(message);
        }
    }

    /** The conversation's messages, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<List<Message>> callback) {
        if (connected(callback)) {
            callback.onSuccess(new ArrayList<>(history(type, targetId)));
        }
    }

    /** The user info the app gave for the id, or null. */
    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    /** The connected user's id, or null. */
    public String getCurrentUserId() {
        return userId;
    }

    private List<Message> history(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key(type, targetId), list);
        }
        return list;
    }

    private boolean connected(RongIMClient.ResultCallback<?> callback) {
        if (userId == null && callback != null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        }
        return userId != null && callback != null;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
