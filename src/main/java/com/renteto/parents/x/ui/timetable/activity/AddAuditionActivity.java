/*
 * Shows the chosen course's name, loads the parent's children into a radio group, and on submit
 * books a trial lesson for the picked child. Both starters build the same intent, carrying the
 * goods id and name. initViews keeps the fetched student list in a field, and submit maps the
 * checked radio id back into it, so submit relies on that load having succeeded first.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddAuditionParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddAuditionResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

/** Books a trial lesson of a course for one of the parent's children. */
public class AddAuditionActivity extends BaseMvpActivity {
    private RadioGroup children;
    /**
     * Children as the students request returned them, in the order their radio buttons were added;
     * index i matches button id i + 1.
     */
    private List<StudentsResponse.Student> students;

    public static void start(Context context, String goodsId, String goodsName) {
        context.startActivity(intent(context, goodsId, goodsName));
    }

    public static void start(Fragment fragment, String goodsId, String goodsName) {
        fragment.startActivity(intent(fragment.getActivity(), goodsId, goodsName));
    }

    /**
     * The goods id is read back only when submitting; the name only labels the screen.
     */
    private static Intent intent(Context context, String goodsId, String goodsName) {
        return new Intent(context, AddAuditionActivity.class).putExtra("goods_id", goodsId).putExtra("goods_name", goodsName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_audition_orders;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_add_audition_orders));
        ((TextView) findViewById(R.id.goodsName)).setText(getIntent().getStringExtra("goods_name"));
        children = (RadioGroup) findViewById(R.id.children);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Loading is shown before the request and hidden in its onFinish callback.
        showLoading();
        addSubscription(ApiClient.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new SubscriberAdapter<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse response) {
                        students = response.result;
                        for (int i = 0; i < students.size(); i++) {
                            RadioButton button = new RadioButton(AddAuditionActivity.this);
                            // Ids start at 1 because a radio group reports -1 when nothing is
                            // checked; e.g. the third child gets id 3 and maps back to
                            // students.get(2).
                            button.setId(i + 1);
                            button.setText(students.get(i).name);
                            children.addView(button);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        showError(message);
                    }

                    @Override
                    public void onError(String message) {
                        showError(message);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                }));
    }

    private void submit() {
        // A checked id of 0 or less means no child was picked, so nothing is sent.
        if (children.getCheckedRadioButtonId() <= 0) {
            showToast(R.string.toast_choose_child_orders);
            return;
        }
        showLoading();
        // The checked id minus one indexes the student list filled in initViews.
        addSubscription(ApiClient.request(new AddAuditionParams.Builder()
                .goodsId(getIntent().getStringExtra("goods_id"))
                .studentId(students.get(children.getCheckedRadioButtonId() - 1).id)
                .build()).subscribe(new SubscriberAdapter<AddAuditionResponse>() {
            @Override
            public void onSuccess(AddAuditionResponse response) {
                // The toast shows the booked audition time from the response, and the screen
                // closes only on success; a failure keeps it open and shows an error.
                showToast(getString(R.string.toast_audition_booked_orders, response.result.audition_time));
                finish();
            }

            @Override
            public void onFailure(String code, String message) {
                showError(message);
            }

            @Override
            public void onError(String message) {
                showError(message);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }));
    }
}
