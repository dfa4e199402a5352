/*
 * Contract for the invoice form: the presenter pre-fills it from the last invoice's response and,
 * once submission succeeds, hands back the new invoice's id and number.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface LastInvoicedInfoView extends BaseView {
    void showLastInvoicedInfo(LastInvoicedInformationResponse response);
    void showInvoiceSuccess(String id, String no);
}
