/*
 * Serves the invoice request form with two independent requests: one fetches the details of the
 * latest invoice to prefill the form, the other submits a new request. submitInvoice reduces the
 * chosen courses to their ids, sends them with the type, student, title and contact fields, and on
 * success hands the new invoice's id and number to the view.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.LastInvoicedInformationParams;
import com.renteto.parents.api.params.SubmitInvoiceParams;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.api.response.SubmitInvoiceResponse;
import com.renteto.parents.x.invoice.view.LastInvoicedInfoView;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class InvoicePresenter extends ViewPresenter<LastInvoicedInfoView> {

    /** The last invoice's child, title and e-mail fill the form (nothing before the first invoice). */
    public void loadLastInvoicedInformation() {
        addSubscription(ApiClient.request(new LastInvoicedInformationParams.Builder().build())
                .subscribe(new SubscriberAdapter<LastInvoicedInformationResponse>() {
                    @Override
                    public void onSuccess(LastInvoicedInformationResponse response) {
                        // Without a result the view is not called at all, so the form keeps what
                        // it already shows.
                        if (response.result != null) {
                            getView().showLastInvoicedInfo(response);
                        }
                    }
                }));
    }

    public void submitInvoice(String type, String studentId, String header, String phone, String email,
                              ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> courses) {
        // Nothing checks for an empty selection here; an empty course list is still submitted,
        // with an empty id list.
        List<String> ids = new ArrayList<>();
        for (InvoiceCoursesResponse.Result.InvoiceCourse course : courses) {
            ids.add(course.id);
        }
        getView().showLoading();
        addSubscription(ApiClient.request(new SubmitInvoiceParams.Builder().type(type).studentId(studentId).invoiceTitle(header)
                .phone(phone).email(email).courseIds(ids).build()).subscribe(new SubscriberAdapter<SubmitInvoiceResponse>() {
            @Override
            public void onSuccess(SubmitInvoiceResponse response) {
                // InvoiceSuccessActivity.start takes the number before the id, the reverse of the
                // order used in this call.
                getView().showInvoiceSuccess(response.result.id, response.result.invoice_no);
            }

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
        }));
    }
}
