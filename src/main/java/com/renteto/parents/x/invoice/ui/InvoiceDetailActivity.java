/*
 * One invoice: its data and picture (a tap shows it full screen), and a check of whether it still
 * stands.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.InvoiceDetailPresenter;
import com.renteto.parents.x.invoice.utils.InvoiceImageWrapper;
import com.renteto.parents.x.invoice.view.InvoiceDetailView;
import com.renteto.parents.x.utils.BitmapUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class InvoiceDetailActivity extends BaseMvpActivity implements InvoiceDetailView {
    /**
     * Shows the outcome of the latest validity check; its text changes only when a check answers.
     */
    private TextView validText;

    public static void start(Activity activity, String invoiceId) {
        // The invoice id travels as INVOICE_ID; initViews reads it for both the detail load and
        // every check.
        activity.startActivity(new Intent(activity, InvoiceDetailActivity.class).putExtra("INVOICE_ID", invoiceId));
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new InvoiceDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail_im;
    }

    @Override
    protected void initViews() {
        ((ToolbarWrapper) toolbar).setCenterTitle(getString(R.string.text_invoice_detail_im));
        validText = (TextView) findViewById(R.id.tv_invoice_valid);
        // Each tap sends a new check for the invoice id taken from the intent.
        findViewById(R.id.btn_verify_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InvoiceDetailPresenter) presenter).verify(getIntent().getStringExtra("INVOICE_ID"));
            }
        });
        ((InvoiceDetailPresenter) presenter).loadDetail(getIntent().getStringExtra("INVOICE_ID"));
    }

    /**
     * Fills the body from one string resource with seven arguments in this order: number, title,
     * student, course names joined with '、', amount, e-mail and creation time.
     */
    @Override
    public void showInvoiceDetail(final InvoiceDetailResponse.Result result) {
        ((TextView) findViewById(R.id.tv_invoice_detail)).setText(getString(R.string.text_invoice_detail_body_im, result.invoice_no,
                result.invoice_title, result.student_name, TextUtils.join("、", result.courses), result.amount, result.email, result.created));
        ImageView picture = (ImageView) findViewById(R.id.iv_invoice);
        // The same image data is decoded here for the thumbnail and wrapped in InvoiceImageWrapper
        // for the full-screen view under the key image.
        picture.setImageBitmap(BitmapUtils.toBitmap(result.image));
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // result is final, so the listener opens this invoice's image; a later
                // showInvoiceDetail call replaces the listener.
                startActivity(new Intent(getActivity(), ImagesDisplayActivity.class).putExtra("image", new InvoiceImageWrapper(result.image)));
            }
        });
    }

    /**
     * The response is not read; only the fixed valid text is shown.
     */
    @Override
    public void showInvoiceValid(VerifyInvoiceValidResponse response) {
        validText.setText(R.string.text_invoice_valid_im);
    }

    @Override
    public void showInvoiceInvalid() {
        validText.setText(R.string.text_invoice_invalid_im);
    }
}
