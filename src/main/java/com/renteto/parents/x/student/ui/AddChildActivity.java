/*
 * Collects a new child's name, sex, birthday and relation and posts them to the server for the
 * signed-in parent. initViews wires up the sex popup, a date picker and the toolbar save button.
 * The chosen sex lives in a field, while the birthday exists only as the text of its view, which
 * save() reads back. save() validates the input, shows a loading state and sends the request; on
 * success it answers the caller with result 6 and finishes, and on failure the page stays open
 * showing the message.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.AddChildParams;
import com.renteto.parents.api.response.AddChildResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.model.Sex;
import com.renteto.parents.x.utils.DateUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.Calendar;
import java.util.Date;

/** Adds a child: name, sex, birthday and relation. Started for request 5, it answers 6 once the child is added. */
public class AddChildActivity extends BaseMvpActivity {
    private EditText nameInput;
    private TextView sexView;
    private TextView birthdayView;
    private Spinner relationView;
    /**
     * Starts as Male to match the label set in initViews; only the popup callback changes it.
     */
    private Sex sex = Sex.Male;

    public static void start(Activity activity) {
        // MyChildrenActivity reloads its list when request 5 comes back with result 6.
        activity.startActivityForResult(new Intent(activity, AddChildActivity.class), 5);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child_mine;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_add_child_mine));
        nameInput = (EditText) findViewById(R.id.childName);
        sexView = (TextView) findViewById(R.id.childSex);
        birthdayView = (TextView) findViewById(R.id.childBirthday);
        relationView = (Spinner) findViewById(R.id.childRelation);
        sexView.setText(R.string.sex_male_mine);
        sexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is made for each tap and seeded with the current sex, so the
                // matching radio button shows as checked.
                new SexSelectorPopupWindow(getActivity(), sex, new SexSelectorPopupWindow.OnGenderSelectListener() {
                    @Override
                    public void onGenderSelect(Sex gender) {
                        sex = gender;
                        sexView.setText(gender == Sex.Male ? R.string.sex_male_mine : R.string.sex_female_mine);
                    }
                }).showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
        final TimePickerView picker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Years run from 1990 to the current year, and the picker opens on today's date.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setTime(new Date());
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // This formatted text is the only record of the birthday: save() treats empty text
                // as no date picked and sends the text unchanged.
                birthdayView.setText(DateUtils.format(date, DateUtils.Pattern.yyyy_MM_dd));
            }
        });
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }
        });
        ((ToolbarWrapper) toolbar).setRightButtonText(getString(R.string.save_mine));
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The name is trimmed first, so a name of only spaces counts as empty. Each failed check shows
     * a toast and returns before any loading state or request.
     */
    private void save() {
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.toast_empty_child_name_mine);
            return;
        }
        if (TextUtils.isEmpty(birthdayView.getText())) {
            showToast(R.string.toast_empty_child_birthday_mine);
            return;
        }
        showLoading();
        // Sex is sent as its numeric code (Male "1", Female "2"). Relation is the spinner position
        // plus one, so the first entry sends "1".
        addSubscription(ApiClient.request(new AddChildParams.Builder().parentId(UserSession.getParentId()).name(name)
                .sex(String.valueOf(sex.getValue())).birthday(birthdayView.getText().toString())
                .relation(String.valueOf(relationView.getSelectedItemPosition() + 1)).build())
                .subscribe(new SubscriberAdapter<AddChildResponse>() {
                    @Override
                    public void onSuccess(AddChildResponse response) {
                        // Result 6 tells the caller a child was added; failure and error leave the
                        // page open and show the message instead.
                        setResult(6);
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
                        // The loading state from showLoading() is hidden here rather than in each
                        // outcome callback.
                        hideLoading();
                    }
                }));
    }
}
