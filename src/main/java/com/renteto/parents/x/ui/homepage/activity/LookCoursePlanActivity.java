/*
 * Shows the lessons of one goods id for one student as a list, and opens a lesson according to its
 * live status: it replays a recording, joins a live classroom, or shows a toast. initData builds
 * the list and its listeners, asks LookCoursePlanPresenter to load, then copies the classroom
 * credentials from the Intent. The presenter answers through the CoursePlanView methods, which
 * swap between the list and the empty page. The activity also registers with the RoomClient
 * singleton. That object reports join failures to handleErrorCode and classroom events to
 * onClassEvent, onVideoError, onClassStarted and onClassEnded.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.LookCoursePlanAdapter;
import com.renteto.parents.ui.homepage.view.CoursePlanView;
import com.renteto.parents.x.ui.homepage.presenter.LookCoursePlanPresenter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import edusdk.callback.ClassroomNotify;
import edusdk.callback.RoomJoinCallback;
import edusdk.message.RoomClient;
import edusdk.util.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 查看课程计划
 */
public class LookCoursePlanActivity extends BaseMvpActivity implements CoursePlanView, RoomJoinCallback, ClassroomNotify {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initRecyclerView; initListeners sets its click listener, so that method must run
     * after it.
     */
    LookCoursePlanAdapter adapter;
    /**
     * serverName through userPassword are the classroom credentials read from Intent extras in
     * initData. All six stay null when the activity is opened with the two-argument start, so live
     * lessons then only show the data-error toast.
     */
    String serverName;
    String userType;
    String serial;
    String userName;
    String domain;
    String userPassword;

    @Override
    protected ViewPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Passes no classroom credentials, so live lessons can't be joined from a screen opened this
     * way.
     */
    public static void start(Activity mActivity, String goodsId, String studentId) {
        Intent intent = new Intent(mActivity, LookCoursePlanActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("STUDENT_ID", studentId);
        mActivity.startActivity(intent);
    }

    /**
     * Adds the six values that joinRoom needs; the extra keys must match the ones initData reads
     * back.
     */
    public static void start(Activity mActivity, String goodsId, String studentId, String serverName, String userType,
                             String serial, String userName, String domain, String userPassword) {
        Intent intent = new Intent(mActivity, LookCoursePlanActivity.class);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("STUDENT_ID", studentId);
        intent.putExtra("serverName", serverName);
        intent.putExtra("userType", userType);
        intent.putExtra("serial", serial);
        intent.putExtra("userName", userName);
        intent.putExtra("domain", domain);
        intent.putExtra("userPassword", userPassword);
        mActivity.startActivity(intent);
    }

    protected LookCoursePlanPresenter buildPresenter() {
        return new LookCoursePlanPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_course_plan;
    }

    @Override
    protected void initData() {
        // initRecyclerView has to run first because it creates the adapter that initListeners
        // uses.
        initRecyclerView();
        initListeners();
        ((LookCoursePlanPresenter) presenter).load(getIntent().getStringExtra("GOODS_ID"), getIntent().getStringExtra("STUDENT_ID"));
        // The credentials are only read on item clicks, so storing them after the load request is
        // harmless.
        serverName = getIntent().getStringExtra("serverName");
        userType = getIntent().getStringExtra("userType");
        serial = getIntent().getStringExtra("serial");
        userName = getIntent().getStringExtra("userName");
        domain = getIntent().getStringExtra("domain");
        userPassword = getIntent().getStringExtra("userPassword");
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new LookCoursePlanAdapter();
        swipeTarget.setAdapter(adapter);
        // Registering passes this activity as both RoomJoinCallback and ClassroomNotify, so join
        // errors and classroom events come back to the methods below.
        RoomClient.getInstance().register(this, this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initListeners() {
        // Pull-down refresh and pull-up load-more both go to the presenter; stopRefresh clears
        // either indicator afterwards.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((LookCoursePlanPresenter) presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((LookCoursePlanPresenter) presenter).loadMore();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry from the empty page shows a loading indicator first, because the list,
                // with its own refresh spinner, is hidden at that point.
                LookCoursePlanActivity.this.showLoading();
                ((LookCoursePlanPresenter) presenter).refresh();
            }
        });
        // Reaching the end of the list only sets the layout into its loading-more state, so paging
        // still goes through the load-more listener above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setOnItemClickListener(new LookCoursePlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LookCoursePlanResponse.Result item) {
                // Live status is compared as a string. A null item, or a status other than "3",
                // "1" or "4", falls through to the "not started" toast.
                if (item != null && "3".equals(item.getLive_status())) {
                    // A replay needs both a serial and a record path; if either is empty, the user
                    // gets a toast instead.
                    if (!TextUtils.isEmpty(item.getSerial()) && !TextUtils.isEmpty(item.getRecordpath())) {//回放
                        Map<String, Object> params = new HashMap<>();
                        params.put("host", RoomClient.HOST);
                        params.put("serial", item.getSerial());
                        params.put("clientType", "2");
                        params.put("type", "3");
                        params.put("path", "http://global.talk-cloud.net:8081" + item.getRecordpath());
                        // The item's own serial picks the recording, while host comes from
                        // RoomClient.HOST.
                        RoomClient.getInstance().playRecord(LookCoursePlanActivity.this, params);
                    } else {
                        showToast("暂无课程回放视频，请稍后再试");
                    }

                } else if (item != null && "1".equals(item.getLive_status())) {
                    // 进入直播教室
                    if (TextUtils.isEmpty(serverName) || TextUtils.isEmpty(userType) ||
                            TextUtils.isEmpty(serial) || TextUtils.isEmpty(userName) ||
                            TextUtils.isEmpty(domain) || TextUtils.isEmpty(userPassword)) {
                        showToast("直播数据错误");
                    } else {
                        // The join uses the credentials from the Intent and ignores the clicked
                        // item, so every live lesson on this screen joins the same room.
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("servername", serverName);
                        params.put("userrole", userType);
                        params.put("host", RoomClient.HOST);

                        params.put("port", 80);
                        params.put("serial", serial);
                        params.put("nickname", userName);
                        params.put("domain", domain);
                        params.put("password", userPassword);
                        RoomClient.getInstance().joinRoom(LookCoursePlanActivity.this, params);
                    }
                } else if (item != null && "4".equals(item.getLive_status())) {
                    showToast("您的课程已退费,无法查看");
                } else {
                    showToast("课程暂未开始");
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Both indicators are cleared because refresh and load-more end through this one callback.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showNothing() {
    }

    @Override
    public void showEmptyPage() {
        // showEmptyPage and showLoadFailed both hide the list; they differ only in the state the
        // empty page shows.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showLoadFailed() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showCoursePlan(LookCoursePlanResponse response, boolean refresh) {
        // Any result brings the list back, even after the empty or error page was shown.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (refresh) {
            // refresh true replaces the whole list; false appends the next page after the items
            // already shown.
            adapter.replaceData(response.getResult());
        } else {
            adapter.appendData(response.getResult());
        }
    }

    @Override
    public void handleErrorCode(int nErrorCode) {
        // The loading dialog is dismissed for every code, including the codes that show nothing.
        LoadingDialog.dismiss();
        // Codes 0, 100, 4008, 4110 and 4012 show nothing. Each code listed in the chain has its
        // own string resource. Any other code falls to the generic WaitingForNetwork message.
        if (nErrorCode == 0 || nErrorCode == 100) {
            // 无需提示
        } else if (nErrorCode == 101) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkmeeting_error_5005);
        } else if (nErrorCode == 4008 || nErrorCode == 4110) {
            // 无需提示
        } else if (nErrorCode == 4007) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkmeeting_error_4007);

        } else if (nErrorCode == 3001) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkmeeting_error_3001);

        } else if (nErrorCode == 3002) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkmeeting_error_3002);

        } else if (nErrorCode == 3003) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkmeeting_error_3003);

        } else if (nErrorCode == 4109) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkmeeting_error_4109);

        } else if (nErrorCode == 4103) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkmeeting_error_4103);

        } else if (nErrorCode == 5006) {
            showErrorDialog(LookCoursePlanActivity.this, R.string.checkroom_error_5006);

        } else if (nErrorCode == 4012) {
            // 无需提示
        } else {
            showErrorDialog(LookCoursePlanActivity.this, R.string.WaitingForNetwork);
        }
    }

    public void showErrorDialog(Activity mActivity, int nResId) {
        boolean bShow = true;
        // No dialog is built for an activity that is null, finishing or destroyed, since showing a
        // dialog on a window that is gone can throw.
        if ((mActivity == null) || mActivity.isFinishing() || mActivity.isDestroyed()) {
            bShow = false;
        }
        if (bShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            // The title, message and button text always come from this activity's resources, even
            // when a different Activity is passed in.
            builder.setTitle(getString(R.string.link_tip));
            builder.setMessage(getString(nResId));
            builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onClassEvent(int reason) {

        // Two separate checks; any reason that matches neither is ignored.
        if (reason == RoomClient.REASON_DUPLICATE_USER) {
            showToast("有相同身份的用户进入，您已经离开教室");
        }
        if (reason == RoomClient.REASON_KICKED_BY_TEACHER) {
            showToast("您已被老师请出教室！");
        }
    }

    @Override
    public void onVideoError(int reason) {
        // Reasons 1 and 2 show the same permission toast; any other reason shows nothing.
        if (reason == 1) {
            showToast("视频打开失败请前往设置设置权限");
        }
        if (reason == 2) {
            showToast("视频打开失败请前往设置设置权限");
        }
    }

    @Override
    public void onClassStarted() {
        showToast("已经上课了");
    }

    @Override
    public boolean onClassEnded() {
        showToast("已经下课了");
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty array arrives when the permission request is interrupted, so there is nothing
        // to read.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }

        int iWriteExternalStorage = 0;
        int iReadExternalStorage = 0;

        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                iWriteExternalStorage = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            }
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                iReadExternalStorage = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            }
        }
    }
}
