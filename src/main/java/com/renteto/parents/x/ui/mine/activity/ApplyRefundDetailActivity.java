/*
 * Shows one refund application as a single formatted text. initViews reads the service number
 * passed by start and loads the details through the presenter; the view callbacks fill in the text
 * and show the cancel button only while the status is "2". Cancelling goes through the same
 * presenter, and on success a TypeHolder event is posted on the RxBus and the details are reloaded
 * so the new status and button state appear.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.app.pay.model.TypeHolder;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.order.RefundDetailsPresenter;
import com.renteto.parents.x.ui.mine.view.RefundDetailsView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

/** One refund application; while it waits it can be withdrawn. */
public class ApplyRefundDetailActivity extends BaseMvpActivity implements RefundDetailsView {
    /**
     * Created with the activity and returned from createPresenter, so the screen and the base
     * class share one instance.
     */
    private final RefundDetailsPresenter details = new RefundDetailsPresenter();
    private String serviceNumber;
    private TextView refundInfo;
    private TextView cancelButton;

    public static void start(Activity activity, String serviceNumber) {
        activity.startActivity(new Intent(activity, ApplyRefundDetailActivity.class).putExtra("service_number", serviceNumber));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return details;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail_mine;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_refund_detail_mine));
        // The key matches the extra that start puts in.
        serviceNumber = getIntent().getStringExtra("service_number");
        refundInfo = (TextView) findViewById(R.id.refundInfo);
        cancelButton = (TextView) findViewById(R.id.bottomButton);
        cancelButton.setText(R.string.cancel_refund_mine);
        // Stays hidden until loaded details show status "2".
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.applyRefund(serviceNumber);
            }
        });
        // Tapping the text reloads the details, which is how the user retries after showLoadFailed
        // puts the error text there.
        refundInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.loadRefundDetails(serviceNumber);
            }
        });
        details.loadRefundDetails(serviceNumber);
    }

    @Override
    public void showLoadFailed() {
        refundInfo.setText(R.string.widget_page_error);
    }

    @Override
    public void showRefundDetails(RefundDetailsResponse.Result result) {
        List<String> courses = new ArrayList<>();
        for (OrderRefundListResponse.Result.Refund order : result.orders) {
            courses.add(order.goodsNames());
        }
        // The arguments in order are the service number, status name, money, created time, reasons
        // joined with "、", specify, and course names joined with "、"; a null reason list or null
        // specify becomes an empty string.
        refundInfo.setText(getString(R.string.refund_detail_mine, result.service_number,
                QuitApplyRecordActivity.statusName(this, result.status), result.money, result.created,
                result.quit_reason == null ? "" : TextUtils.join("、", result.quit_reason),
                result.specify == null ? "" : result.specify, TextUtils.join("、", courses)));
        cancelButton.setVisibility("2".equals(result.status) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefundCancelled() {
        RxBus.post(new TypeHolder(1));
        details.loadRefundDetails(serviceNumber);
    }
}
