/*
 * Shows the confirmation after a refund application is sent. start passes the service number as
 * the "service_number" extra, and initViews reads it back into both the message and the bottom
 * button, which opens the refund details for the same number.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/** Tells that the refund application went in, under its number; opens its details. */
public class ApplyRefundSuccessActivity extends BaseMvpActivity {

    public static void start(Activity activity, String serviceNumber) {
        activity.startActivity(new Intent(activity, ApplyRefundSuccessActivity.class).putExtra("service_number", serviceNumber));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail_mine;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_refund_success_mine));
        // Declared final so that the button's click listener below can capture it.
        final String serviceNumber = getIntent().getStringExtra("service_number");
        ((TextView) findViewById(R.id.refundInfo)).setText(getString(R.string.refund_success_mine, serviceNumber));
        TextView detail = (TextView) findViewById(R.id.bottomButton);
        detail.setText(R.string.view_refund_mine);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyRefundDetailActivity.start(getActivity(), serviceNumber);
                // Finishing after opening the details keeps Back from returning to this
                // confirmation.
                finish();
            }
        });
    }
}
