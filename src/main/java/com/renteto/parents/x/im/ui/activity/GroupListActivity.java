/*
 * Lists the parent's group chats and opens a RongIM group conversation when one is tapped.
 * initialize sets up a vertical list and asks the presenter to prepare and then to load the groups
 * for the current parent id. onGroupsLoaded receives the result, stores it locally, and then
 * either fills the list or shows an empty page.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.GroupsDao;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.GroupListAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.OnItemClickListener;
import com.renteto.parents.x.im.ui.presenter.GroupListPresenter;
import com.renteto.parents.x.im.ui.view.GroupListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 群聊列表
 */

public class GroupListActivity extends BaseMvpActivity implements OnItemClickListener, GroupListView {
    private RecyclerView groupList;
    private EmptyPageLayout emptyPage;

    private GroupListAdapter adapter;

    @Override
    protected ViewPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GroupListActivity.class));
    }

    @Override
    protected void initialize() {
        groupList = (RecyclerView) findViewById(R.id.rv_groups);
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        groupList.setLayoutManager(manager);
        adapter = new GroupListAdapter(getActivity());
        groupList.setAdapter(adapter);
        // After the click listener is set, the presenter is prepared and then asked for the
        // current parent's groups; the list stays empty until onGroupsLoaded runs.
        adapter.setOnItemClickListener(this);
        ((GroupListPresenter) presenter).prepare();
        ((GroupListPresenter) presenter).loadGroups(UserSession.getParentId());
    }

    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    public void onGroupsLoaded(List<Groups> chatGroupses) {
        if (chatGroupses != null && chatGroupses.size() > 0) {
            // A non-empty result replaces the whole local Groups table: deleteAll runs first, then
            // insertOrReplace for each group, so groups missing from the new list are no longer
            // kept.
            GroupsDao groupsDao = DaoSessionHelper.getDaoSession().getGroupsDao();
            groupsDao.deleteAll();
            for (Groups group : chatGroupses) {
                groupsDao.insertOrReplace(group);
            }
            groupList.setVisibility(View.VISIBLE);
            emptyPage.setVisibility(View.GONE);
            adapter.setData(chatGroupses);
        } else {
            // A null or empty result leaves the local table untouched and only swaps the list for
            // the empty page with its message.
            groupList.setVisibility(View.GONE);
            emptyPage.showEmpty();
            emptyPage.setMessageText("暂无群组");
            emptyPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position, int tag) {
        // Items are cast to Groups, and the group is passed under the GROUPS key, as
        // CreateGroupActivity does after creating one.
        Groups groups = (Groups) item;
        Bundle bundle = new Bundle();
        bundle.putParcelable("GROUPS", groups);
        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, groups.id, groups.group_name, bundle);
    }
}
