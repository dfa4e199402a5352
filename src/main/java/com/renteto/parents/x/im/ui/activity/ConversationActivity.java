/*
 * The app's chat screen, which RongIM.startConversation opens through the rong://<package>/
 * conversation/<type>?targetId=…&title=… address: the conversation's messages (a course card opens
 * its course page), a box to send a text, and for a private chat a settings button.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.CourseDetailEntity;
import com.renteto.parents.x.im.message.CourseMessage;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Takes the conversation type, target and title from the intent's data Uri. After each message is
 * sent, it reloads the whole history rather than appending the new message.
 */
public class ConversationActivity extends BaseMvpActivity {
    /**
     * Parsed from the Uri's last path segment. Together with targetId it names the conversation
     * for every send and every history read.
     */
    private Conversation.ConversationType type;
    private String targetId;
    private EditText messageEdit;
    private RecyclerView messageList;
    /**
     * The backing list of MessageAdapter, replaced by each loadMessages call.
     */
    private final List<Message> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_im;
    }

    @Override
    protected void initViews() {
        Uri uri = getIntent().getData();
        // The segment is upper-cased in Locale.US so that, for example, "private" matches PRIVATE.
        // valueOf throws IllegalArgumentException for a segment with no matching constant.
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        ToolbarWrapper bar = (ToolbarWrapper) toolbar;
        bar.setCenterTitle(uri.getQueryParameter("title"));
        // Only private chats get the settings button. Group chats get no right button text here.
        if (type == Conversation.ConversationType.PRIVATE) {
            bar.setRightButtonText(getString(R.string.text_chat_settings_im));
            bar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The friend comes from this screen's own "FRIEND" extra, which
                    // onActivityResult replaces. A later visit therefore starts from the latest
                    // remark name. The extra is null if none was passed.
                    FriendSettingActivity.start(getActivity(), (Friend) getIntent().getParcelableExtra("FRIEND"), targetId);
                }
            });
        }
        messageEdit = (EditText) findViewById(R.id.et_message);
        messageList = (RecyclerView) findViewById(R.id.rv_messages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setAdapter(new MessageAdapter());
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // The history is read only after the adapter is set, because the callback notifies that
        // adapter.
        loadMessages();
    }

    private void send() {
        // The text is trimmed, so a message made only of spaces or line breaks is never sent.
        String text = messageEdit.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // The box is cleared only on success, so the text of a failed send stays
                        // for another try.
                        messageEdit.setText("");
                        // The whole history is read again so that the sent message shows.
                        loadMessages();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // The toast shows a fixed prefix followed by the error code.
                        showToast("发送失败：" + errorCode);
                    }
                });
    }

    private void loadMessages() {
        RongIM.getInstance().getHistoryMessages(type, targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                messages.clear();
                messages.addAll(list);
                messageList.getAdapter().notifyDataSetChanged();
                // Scrolls to the final row after each reload.
                messageList.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showToast("聊天未连接：" + errorCode);
            }
        });
    }

    /** The settings screen hands back the friend, maybe with a new remark name: the title shows it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the called screen finishes without a result Intent, so it is checked
        // before the extra is read.
        Friend friend = data == null ? null : (Friend) data.getParcelableExtra("FRIEND");
        // Only request 97 answered with result 96 and carrying a friend updates the screen. Any
        // other result is ignored.
        if (requestCode == 97 && resultCode == 96 && friend != null) {
            // The friend is written back into this screen's own intent, so the settings button
            // passes the updated friend next time.
            getIntent().putExtra("FRIEND", friend);
            ((ToolbarWrapper) toolbar).setCenterTitle(TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName());
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_im, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Message message = messages.get(position);
            TextView row = (TextView) holder.itemView;
            // The sender's name comes from RongIM's user info. Without an entry, the raw sender id
            // is shown.
            UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            String name = sender == null ? message.getSenderUserId() : sender.getName();
            // Own messages align to the end and others to the start, by comparing the sender id
            // with the current user id.
            row.setGravity(message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId()) ? Gravity.END : Gravity.START);
            // Cleared first because rows are recycled. A row that last showed a course card would
            // otherwise keep its click.
            row.setOnClickListener(null);
            if (message.getContent() instanceof CourseMessage) {
                final CourseMessage course = (CourseMessage) message.getContent();
                row.setText(getString(R.string.text_message_im, name, getString(R.string.text_course_card_im, course.getCourseName())));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), CourseDetailWebActivity.class)
                                .putExtra("PARAMS", new Gson().toJson(new CourseDetailEntity(course.getCourseId()))));
                    }
                });
            } else if (message.getContent() instanceof TextMessage) {
                row.setText(getString(R.string.text_message_im, name, ((TextMessage) message.getContent()).getContent()));
            } else {
                // Any other content type shows only the sender's name with empty text.
                row.setText(getString(R.string.text_message_im, name, ""));
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
