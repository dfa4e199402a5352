/*
 * Pages through the invoice records ten at a time. refresh asks for page 1 and loadMore for the
 * page after the last one loaded; both go through fetch. page and hasMore change only when a page
 * arrives, so after a failed fetch loadMore asks again for the same next page.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.InvoiceRecordsParams;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.x.invoice.view.InvoiceRecordsView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** The parent's invoices, newest first, a page at a time. */
public class InvoiceRecordsPresenter extends ViewPresenter<InvoiceRecordsView> {
    private static final int PAGE_SIZE = 10;
    private int page;
    /**
     * Starts false, so loadMore before any page has arrived only reports that there is no more.
     */
    private boolean hasMore;

    public void refresh() {
        fetch(1);
    }

    public void loadMore() {
        if (hasMore) {
            fetch(page + 1);
        } else {
            getView().stopRefresh();
            getView().showNoMore();
        }
    }

    private void fetch(final int wanted) {
        addSubscription(ApiClient.request(new InvoiceRecordsParams.Builder().pageInfo(wanted, PAGE_SIZE).build())
                .subscribe(new SubscriberAdapter<InvoiceRecordsResponse>() {
                    @Override
                    public void onSuccess(InvoiceRecordsResponse response) {
                        page = wanted;
                        // With total 25: page 2 gives 20 < 25, so more remain; page 3 gives 30, so
                        // none do.
                        hasMore = wanted * PAGE_SIZE < response.result.total;
                        // An empty later page still goes to showInvoiceRecords, as an append.
                        if (wanted == 1 && response.result.data.isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().showInvoiceRecords(response.result.data, wanted > 1);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showError(message);
                    }

                    @Override
                    public void onError(String message) {
                        // A first-page error also switches the screen to its error page before the
                        // message is shown.
                        if (wanted == 1) {
                            getView().showError();
                        }
                        getView().showError(message);
                    }

                    @Override
                    public void onFinish() {
                        getView().stopRefresh();
                    }
                }));
    }
}
