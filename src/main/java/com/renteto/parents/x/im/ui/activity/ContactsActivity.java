/*
 * The app's chat home: the people the parent can chat with (a tap opens the private chat, the
 * boxes pick the members of a new group chat) and the way to the parent's group chats.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.presenter.ContactsPresenter;
import com.renteto.parents.x.im.ui.view.ContactsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Shows the friends that ContactsPresenter delivers in a RecyclerView. Checked friends collect in
 * selected and are passed to CreateGroupActivity, and a tap on a name opens a RongIM private chat.
 */
public class ContactsActivity extends BaseMvpActivity implements ContactsView {
    /**
     * The backing list of FriendAdapter, replaced as a whole by showFriends.
     */
    private final List<Friend> friends = new ArrayList<>();
    /**
     * Holds the checked friends. contains and remove match entries through Friend's equals. The
     * declared ArrayList type is what CreateGroupActivity.start receives as a copy.
     */
    private final ArrayList<Friend> selected = new ArrayList<>();
    private RecyclerView friendList;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContactsActivity.class));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_im;
    }

    @Override
    protected void initViews() {
        // The base toolbar is cast, so the layout must supply a ToolbarWrapper.
        ToolbarWrapper bar = (ToolbarWrapper) toolbar;
        bar.setCenterTitle(getString(R.string.text_contacts_im));
        bar.setRightButtonText(getString(R.string.text_new_group_im));
        bar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group needs at least one checked friend. The selection is copied, so checks
                // changed later, or a reload, don't alter what the next screen received.
                if (selected.isEmpty()) {
                    showToast(R.string.toast_no_members_im);
                } else {
                    CreateGroupActivity.start(getActivity(), null, new ArrayList<>(selected));
                }
            }
        });
        findViewById(R.id.tv_my_groups).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupListActivity.start(getActivity());
            }
        });
        friendList = (RecyclerView) findViewById(R.id.rv_friends);
        friendList.setLayoutManager(new LinearLayoutManager(this));
        friendList.setAdapter(new FriendAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // again on each return: a remark name set meanwhile shows
        ((ContactsPresenter) presenter).loadFriends();
    }

    @Override
    public void showFriends(List<Friend> list) {
        friends.clear();
        friends.addAll(list);
        // Checks are cleared on every load, and loadFriends runs on each onResume, so coming back
        // from another screen unchecks everyone.
        selected.clear();
        friendList.getAdapter().notifyDataSetChanged();
    }

    private class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_im, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Friend friend = friends.get(position);
            final CheckBox box = (CheckBox) holder.itemView.findViewById(R.id.cb_select);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_friend_name);
            // A non-empty remark name wins over the friend's own name. The same text becomes the
            // chat title.
            final String shownName = TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName();
            name.setText(shownName);
            // Recycled rows keep their old CheckBox state, so every bind resets it from selected.
            box.setChecked(selected.contains(friend));
            // This is a click listener rather than a checked-change listener, so the setChecked
            // call above never adds or removes anything.
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (box.isChecked()) {
                        selected.add(friend);
                    } else {
                        selected.remove(friend);
                    }
                }
            });
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The friend travels in the bundle under "FRIEND", the same key
                    // ConversationActivity reads from its intent for its settings button.
                    bundle.putParcelable("FRIEND", friend);
                    RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), shownName, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }
    }
}
