/*
 * Loads one invoice's detail and, on request, checks whether it still stands, forwarding each
 * result to the view. Both requests show the loading state first and use Reply, which routes
 * failures and errors to showError and ends with hideLoading, so each request adds only its own
 * onSuccess.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.InvoiceDetailParams;
import com.renteto.parents.api.params.VerifyInvoiceValidParams;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.x.invoice.view.InvoiceDetailView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class InvoiceDetailPresenter extends ViewPresenter<InvoiceDetailView> {

    public void loadDetail(String invoiceId) {
        getView().showLoading();
        addSubscription(ApiClient.request(new InvoiceDetailParams.Builder().invoiceId(invoiceId).build())
                .subscribe(new Reply<InvoiceDetailResponse>() {
                    @Override
                    public void onSuccess(InvoiceDetailResponse response) {
                        getView().showInvoiceDetail(response.result);
                    }
                }));
    }

    /** Asks whether the invoice still stands. */
    public void verify(String invoiceId) {
        getView().showLoading();
        addSubscription(ApiClient.request(new VerifyInvoiceValidParams.Builder().invoiceId(invoiceId).build())
                .subscribe(new Reply<VerifyInvoiceValidResponse>() {
                    @Override
                    public void onSuccess(VerifyInvoiceValidResponse response) {
                        // Only the exact string "1" counts as valid; any other value, null
                        // included, takes the invalid branch.
                        if ("1".equals(response.result.valid)) {
                            getView().showInvoiceValid(response);
                        } else {
                            getView().showInvoiceInvalid();
                        }
                    }
                }));
    }

    /**
     * An inner, non-static class so its callbacks can reach this presenter's getView(); declared
     * abstract, it is used only through the anonymous subclasses above.
     */
    private abstract class Reply<T> extends SubscriberAdapter<T> {
        @Override
        public void onFailure(String code, String message) {
            getView().showError(message);
        }

        @Override
        public void onError(String message) {
            getView().showError(message);
        }

        @Override
        public void onFinish() {
            getView().hideLoading();
        }
    }
}
