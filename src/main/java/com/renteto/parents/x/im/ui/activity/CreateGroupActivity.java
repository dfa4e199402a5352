/*
 * Lets the user name a new group chat whose members were chosen on an earlier screen and passed in
 * as a Friend list. start packs the title and the members into the intent, and initialize reads
 * them back, shows the member count and a three-column grid of members, and registers this
 * activity with the shared CreateGroupHelper. The toolbar's right button checks the input and asks
 * the presenter to create the group. onGroupCreated then opens the new group's RongIM conversation
 * and calls finishActivities on the helper.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.CreateGroupMembersAdapter;
import com.renteto.parents.x.im.ui.presenter.CreateGroupPresenter;
import com.renteto.parents.x.im.ui.view.CreateGroupView;
import com.renteto.parents.x.im.utils.CreateGroupHelper;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群组
 */

public class CreateGroupActivity extends BaseMvpActivity implements CreateGroupView {
    private EditText nameEdit;
    private RecyclerView membersList;
    private TextView countText;

    private List<Friend> friends;
    private CreateGroupMembersAdapter membersAdapter;
    private CreateGroupHelper groupHelper;

    @Override
    protected ViewPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    /**
     * friends must actually be an ArrayList of Parcelable Friend objects, because the cast fails
     * for any other List.
     */
    public static void start(Activity activity, String title, List<Friend> friends) {
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        intent.putExtra("TITLE", title);
        intent.putParcelableArrayListExtra("FRIEND_LIST", (ArrayList<? extends Parcelable>) friends);
        activity.startActivity(intent);
    }

    @Override
    protected void initialize() {
        setupViews();
        setupData();
    }

    private void setupViews() {
        nameEdit = (EditText) findViewById(R.id.et_group_name);
        countText = (TextView) findViewById(R.id.tv_select_count);
        membersList = (RecyclerView) findViewById(R.id.rv_members);
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is checked first, so with an empty name and no members only the name
                // prompt is shown; the presenter is called only when both checks pass.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtils.show("请输入群组名称");
                } else if (friends == null) {
                    ToastUtils.show("群组成员不能为空");
                } else {
                    ((CreateGroupPresenter) presenter).createGroup(nameEdit.getText().toString(), friends);
                }
            }
        });
    }

    private void setupData() {
        groupHelper = CreateGroupHelper.getInstance();
        // Registering here ties this activity to the same helper instance that onGroupCreated uses
        // for finishActivities.
        groupHelper.addActivity(this);
        friends = getIntent().getParcelableArrayListExtra("FRIEND_LIST");
        String title = getIntent().getStringExtra("TITLE");
        // A missing or empty TITLE extra falls back to the default title.
        title = TextUtils.isEmpty(title) ? "创建群组" : title;
        ((ToolbarWrapper) toolbar).setCenterTitle(title);
        countText.setText("群组成员：" + friends.size());
        // Three members per row, so for example seven members take three rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        membersList.setLayoutManager(manager);
        membersAdapter = new CreateGroupMembersAdapter(getActivity());
        membersList.setAdapter(membersAdapter);
        membersAdapter.setData(friends);
    }

    protected CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    public void onGroupCreated(Groups groups) {
        Bundle bundle = new Bundle();
        // The Groups object travels in the bundle under the GROUPS key, the same key
        // GroupListActivity uses when it opens a group conversation.
        bundle.putParcelable("GROUPS", groups);
        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, groups.id, groups.group_name, bundle);
        groupHelper.finishActivities();
    }
}
