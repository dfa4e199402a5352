/*
 * Builds a one-to-one order. It loads the course's teaching modes into a radio group, takes the
 * hours typed in, shows a live total, and lets a campus be chosen on another screen. The presenter
 * first loads the parent's children, the first of which becomes the student, and then loads the
 * campuses for that student; these arrive through showStudents and showCampuses. Submit checks
 * each required field in turn before the presenter places the order. Success opens payment, and a
 * refusal offers a retry.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.OtoDetailParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.OtoDetailResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.CampusSelectActivity;
import com.renteto.parents.x.ui.mine.order.OtoOrderPresenter;
import com.renteto.parents.x.ui.mine.view.OtoOrderView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.math.BigDecimal;
import java.util.List;

/** Orders hours of a one-to-one course: teaching mode, hours, campus, for the default child. */
public class OtoSubOrderActivity extends BaseMvpActivity implements OtoOrderView {
    private String otoId;
    /**
     * Teaching modes in the order their radio buttons were added; button id i + 1 maps to index i.
     */
    private List<OtoDetailResponse.Oto.Son> sons;
    /**
     * The first child from the presenter, or null when there is none; submit refuses to order
     * without it.
     */
    private StudentsResponse.Student student;
    /**
     * Campuses for the current student, handed to the picker; null until showCampuses runs.
     */
    private List<OtoCampusResponse.ResultBean.Campus> campuses;
    private OtoCampusResponse.ResultBean.Campus campus;

    public static void start(Activity activity, String otoId) {
        activity.startActivity(new Intent(activity, OtoSubOrderActivity.class).putExtra("oto_id", otoId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oto_order_orders;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new OtoOrderPresenter();
    }

    private OtoOrderPresenter otoPresenter() {
        return (OtoOrderPresenter) presenter;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_oto_order_orders));
        otoId = getIntent().getStringExtra("oto_id");
        // The picker gets whatever campus list has arrived so far.
        findViewById(R.id.campusRow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampusSelectActivity.launchForResult(OtoSubOrderActivity.this, campuses);
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ((EditText) findViewById(R.id.hours)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit to the hours and each mode change recomputes the total.
            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
        ((RadioGroup) findViewById(R.id.modes)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTotal();
            }
        });
        addSubscription(ApiClient.request(new OtoDetailParams.Builder().otoId(otoId).build()).subscribe(new SubscriberAdapter<OtoDetailResponse>() {
            @Override
            public void onSuccess(OtoDetailResponse response) {
                ((TextView) findViewById(R.id.otoName)).setText(response.result.oto_name);
                sons = response.result.sons;
                RadioGroup modes = (RadioGroup) findViewById(R.id.modes);
                for (int i = 0; i < sons.size(); i++) {
                    RadioButton mode = new RadioButton(OtoSubOrderActivity.this);
                    mode.setId(i + 1);
                    mode.setText(getString(R.string.text_oto_option_orders, sons.get(i).teaching_mode, sons.get(i).unit_price));
                    modes.addView(mode);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                showError(message);
            }
        }));
        // Starts the chain that ends in showStudents and then showCampuses.
        otoPresenter().loadDefaultStudents();
    }

    /** The chosen option, or null. */
    private OtoDetailResponse.Oto.Son son() {
        int id = ((RadioGroup) findViewById(R.id.modes)).getCheckedRadioButtonId();
        // A checked id of 0 or less means no mode is chosen, so this returns null; otherwise id 2
        // selects sons.get(1).
        return id > 0 ? sons.get(id - 1) : null;
    }

    private int hours() {
        try {
            // Empty or non-numeric text, or a number out of int range, fails to parse and counts
            // as 0; a negative number parses as it is, and submit rejects it.
            return Integer.parseInt(((EditText) findViewById(R.id.hours)).getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String money() {
        // Unit price times hours at two decimals, e.g. 150 for 3 hours gives "450.00". A mode must
        // be checked first, since son() is null otherwise.
        return new BigDecimal(son().unit_price).multiply(new BigDecimal(hours())).setScale(2).toPlainString();
    }

    /**
     * With no mode checked the total is blank; with empty hours it shows the price times 0.
     */
    private void showTotal() {
        ((TextView) findViewById(R.id.total)).setText(son() == null ? "" : getString(R.string.mall_cost, money()));
    }

    private void submit() {
        // The first missing piece, checked in this order, gets its toast and stops the order.
        if (student == null) {
            showToast(R.string.toast_add_child_orders);
        } else if (son() == null) {
            showToast(R.string.toast_choose_mode_orders);
        } else if (hours() <= 0) {
            showToast(R.string.toast_enter_hours_orders);
        } else if (campus == null) {
            showToast(R.string.toast_choose_campus_orders);
        } else {
            // Hours and money are sent as strings; the money comes from the same computation as
            // the total shown.
            otoPresenter().addOtoOrder(otoId, son().oto_son_id, son().teaching_mode, String.valueOf(hours()), student.id, money(),
                    student.name, campus.id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with these request and result codes carries a campus; any other result
        // leaves the earlier choice.
        if (requestCode == 36 && resultCode == 37) {
            campus = (OtoCampusResponse.ResultBean.Campus) data.getSerializableExtra("CAMPUS_ADDRESS");
            ((TextView) findViewById(R.id.campusName)).setText(campus.name);
        }
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        // A null or empty list leaves no student and shows the add-child hint in the name field.
        student = students == null || students.isEmpty() ? null : students.get(0);
        ((TextView) findViewById(R.id.childName)).setText(student == null ? getString(R.string.toast_add_child_orders) : student.name);
        // Campuses are requested even when there is no student, with a null id.
        otoPresenter().loadOtoCampus(otoId, student == null ? null : student.id);
    }

    @Override
    public void showCampuses(OtoCampusResponse.ResultBean result) {
        campuses = result.data;
    }

    @Override
    public void showLoadError() {
        showToast(R.string.toast_load_failed_orders);
    }

    @Override
    public void showOrderResult(AddOrderResponse response) {
        // On success the new order goes to payment, flagged as just placed, and this screen
        // closes.
        PayOrderConfirmActivity.start(this, response, true, String.valueOf(CityCodes.OrderType.OtoType.getValue()));
        finish();
    }

    @Override
    public void showOrderResult(String errorMessage, AddOrderResponse response) {
        // On refusal the retry runs submit again, which reads the current fields afresh.
        SubOrderActivity.showRefused(this, response, new Runnable() {
            @Override
            public void run() {
                submit();
            }
        });
    }
}
