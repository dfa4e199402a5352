/*
 * Shows the settings for a private chat with one friend: the friend's name and portrait,
 * do-not-disturb and pin switches, and a link to a teacher's home page. setupData takes the Friend
 * and the target id from the intent. When the Friend is missing or has no user type, the presenter
 * loads it by target id, and onFriendLoaded fills the screen and refreshes RongIM's user info
 * cache. The current pin and notification states are read from RongIM asynchronously and set on
 * the switches, while changes to the switches are written through ConversationUtils using the
 * friend's id. On back, the Friend held here is returned to the caller as the result.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.TeacherDetailEntity;
import com.renteto.parents.x.im.ui.presenter.FriendSettingPresenter;
import com.renteto.parents.x.im.ui.view.FriendSettingView;
import com.renteto.parents.x.im.utils.ConversationUtils;
import com.renteto.parents.x.im.utils.UrlParamUtils;
import com.renteto.parents.x.im.widget.SelectableRoundedImageView;
import com.renteto.parents.x.im.widget.SwitchButton;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 好友设置
 */

public class FriendSettingActivity extends BaseMvpActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FriendSettingView {

    private LinearLayout homePageLayout;
    private TextView nameText;
    private TextView homePageText;
    private SwitchButton notificationSwitch;
    private SwitchButton topSwitch;
    /**
     * Id of the private conversation; it is used to read the conversation state and to load the
     * friend, while writes use the friend's own id.
     */
    private String targetId;
    private SelectableRoundedImageView avatar;

    /**
     * Null until the intent or the presenter supplies it; the switch and click handlers check for
     * null before using it.
     */
    private Friend friend;


    @Override
    protected ViewPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_setting;
    }

    /**
     * Started for a result with request code 97; onBackClick answers with result code 96 and the
     * Friend under the FRIEND key.
     */
    public static void start(Activity activity, Friend friend, String targetId) {
        Intent intent = new Intent(activity, FriendSettingActivity.class);
        intent.putExtra("FRIEND", friend);
        intent.putExtra("TARGET_ID", targetId);
        activity.startActivityForResult(intent, 97);
    }

    @Override
    protected void initialize() {
        setupViews();

        setupData();
    }

    private void setupViews() {
        avatar = (SelectableRoundedImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        homePageText = (TextView) findViewById(R.id.tv_check_homepage);
        notificationSwitch = (SwitchButton) findViewById(R.id.sw_friend_notification);
        homePageLayout = (LinearLayout) findViewById(R.id.ll_check_home_page);
        topSwitch = (SwitchButton) findViewById(R.id.sw_friend_top);

        homePageText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        notificationSwitch.setOnCheckedChangeListener(this);
        topSwitch.setOnCheckedChangeListener(this);
    }

    private void setupData() {
        Intent intent = getIntent();
        friend = intent.getParcelableExtra("FRIEND");
        targetId = intent.getStringExtra("TARGET_ID");
        // A Friend without a user type counts as incomplete, because showFriend and onClick both
        // branch on that type.
        if (friend == null || TextUtils.isEmpty(friend.getUserType())) {
            ((FriendSettingPresenter) presenter).loadFriend(targetId);
        } else {
            showFriend(friend);
        }

        // On an error the pin switch keeps its layout default, and a null conversation is ignored
        // in the same way.
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                setTopChecked(conversation);
            }

            private void setTopChecked(Conversation conversation) {
                if (conversation != null) {
                    topSwitch.setChecked(conversation.isTop());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                setNotificationChecked(conversationNotificationStatus);
            }

            private void setNotificationChecked(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB checks the switch; any other status, null included, leaves
                // it unchecked.
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    notificationSwitch.setChecked(true);
                } else {
                    notificationSwitch.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    protected FriendSettingPresenter createPresenter() {
        return new FriendSettingPresenter();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both switches write with the friend's id rather than targetId, so a toggle made before
        // the friend is known is dropped.
        int id = compoundButton.getId();
        if (id == R.id.sw_friend_notification) {
            if (friend != null)
                ConversationUtils.setNotificationDisabled(getActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), isChecked);
        } else if (id == R.id.sw_friend_top) {
            if (friend != null)
                ConversationUtils.setConversationTop(getActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_check_homepage) {
            if (friend != null) {
                // Only user type 2 opens a home page; for any other type the tap does nothing.
                if ("2".equals(friend.getUserType())) {
                    Gson gson = new Gson();
                    // The JSON of the friend's id and the current user's id is appended to the
                    // address without encoding, and the page opens through
                    // TeacherHomePageActivity.
                    TeacherDetailEntity entity = new TeacherDetailEntity(friend.getId(), UserSession.getParentId());
                    String param = gson.toJson(entity);
                    param = ApiConfig.WEB_BASE_URL + "view/IM/teacher.html?page_param=" + param + UrlParamUtils.getCommonParams();
                    TeacherHomePageActivity.start(getActivity(), param, true);
                }
            }
        }
        // The name opens the remark name screen, whose result onActivityResult takes.
        if (id == R.id.tv_name && friend != null) {
            startActivityForResult(new Intent(this, SetDisplayNameActivity.class).putExtra("FRIEND", friend).putExtra("DISPLAY_NAME", friend.getDisplayName()), 99);
        }
    }

    private void showFriend(Friend friend) {
        nameText.setText(friend.getName());
        Glide.with((android.content.Context) getActivity())
                .load(friend.getPortraitUri())
                .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                .into(avatar);

        // User type 1 hides the home page row; other types leave it as the layout has it.
        if ("1".equals(friend.getUserType())) {
            homePageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBackClick() {
        Intent intent = new Intent();
        intent.putExtra("FRIEND", friend);
        // Returns whatever friend is held now, including one loaded by the presenter or replaced
        // in onActivityResult.
        setResult(96, intent);
        super.onBackClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 99 and result code 98 replaces friend; the new value is
        // not redrawn here but is what onBackClick returns.
        if (requestCode == 99 && resultCode == 98) {
            friend = data.getParcelableExtra("FRIEND");
        }
    }

    @Override
    public void onFriendLoaded(Friend friend) {
        this.friend = friend;
        showFriend(friend);
        // Pushes the loaded name and portrait into RongIM's user info cache, which the
        // conversation screens read for display.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(friend.getId(), friend.getName(), Uri.parse(friend.getPortraitUri())));
    }
}
