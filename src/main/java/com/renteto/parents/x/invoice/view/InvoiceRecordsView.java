/*
 * Contract for an invoice history list; each delivery is one batch of records plus a hasMore flag
 * telling the view whether more pages can be requested.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface InvoiceRecordsView extends BaseListView {
    void showInvoiceRecords(List<InvoiceRecordsResponse.Result.InvoiceRecord> records, boolean hasMore);
}
