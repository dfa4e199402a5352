/*
 * Confirmation screen opened with an invoice number and id: the number fills the message, and the
 * button opens that invoice's detail and closes this screen.
 */
package com.renteto.parents.x.invoice.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/** Says the invoice was requested; its number and a way to its detail. */
public class InvoiceSuccessActivity extends BaseMvpActivity {

    public static void start(Context context, String no, String id) {
        // Note the order: number first, then id, stored as INVOICE_NO and INVOICE_ID.
        context.startActivity(new Intent(context, InvoiceSuccessActivity.class).putExtra("INVOICE_NO", no).putExtra("INVOICE_ID", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_success_im;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_invoice_success)).setText(getString(R.string.text_invoice_success_im,
                getIntent().getStringExtra("INVOICE_NO")));
        findViewById(R.id.btn_view_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceDetailActivity.start(getActivity(), getIntent().getStringExtra("INVOICE_ID"));
                // Finishing after starting the detail means going back from the detail skips this
                // screen.
                finish();
            }
        });
    }
}
