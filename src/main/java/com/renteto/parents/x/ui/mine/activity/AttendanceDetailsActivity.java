/*
 * Lists one child's lessons in one course, each with its attendance. start packs the course name
 * and the student, goods and user ids into extras. initViews uses the name as the title, attaches
 * an empty adapter, then requests the lessons with the three ids. On success it fills the adapter,
 * and on failure it shows the error text.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AttendanceDetailsParams;
import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.AttendanceDetailsAdapter;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/** The lessons of one course of one child, each with its attendance. */
public class AttendanceDetailsActivity extends BaseMvpActivity {
    /**
     * All four values are read back only by initViews here, and userId goes to the request as the
     * parent id.
     */
    public static void start(Activity activity, String goodsName, String studentId, String goodsId, String userId) {
        activity.startActivity(new Intent(activity, AttendanceDetailsActivity.class).putExtra("GOODS_NAME", goodsName)
                .putExtra("STUDENT_ID", studentId).putExtra("GOODS_ID", goodsId).putExtra("USER_ID", userId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_details_lessons;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getIntent().getStringExtra("GOODS_NAME"));
        RecyclerView list = (RecyclerView) findViewById(R.id.attendanceList);
        list.setLayoutManager(new LinearLayoutManager(this));
        final AttendanceDetailsAdapter adapter = new AttendanceDetailsAdapter(this);
        list.setAdapter(adapter);
        // The loading state shown here is cleared in onFinish rather than in either outcome
        // callback, so success and failure share one place to end it.
        showLoading();
        addSubscription(ApiClient.request(new AttendanceDetailsParams.Builder().parentId(getIntent().getStringExtra("USER_ID"))
                .studentId(getIntent().getStringExtra("STUDENT_ID")).goodsId(getIntent().getStringExtra("GOODS_ID")).build())
                .subscribe(new SubscriberAdapter<AttendanceDetailsResponse>() {
                    @Override
                    public void onSuccess(AttendanceDetailsResponse response) {
                        // The adapter is created empty above, so this call supplies the only list
                        // the screen shows.
                        adapter.setItems(response.result.data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showError(message);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                }));
    }
}
