/*
 * Contract for an invoice detail screen: the presenter delivers the loaded detail, then reports
 * the validity check as either the full verification response or a bare invalid signal.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface InvoiceDetailView extends BaseView {
    void showInvoiceDetail(InvoiceDetailResponse.Result result);
    void showInvoiceValid(VerifyInvoiceValidResponse response);
    void showInvoiceInvalid();
}
