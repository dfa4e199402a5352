/*
 * Makes the detail request for a single invoice, keyed invoice_id and read as
 * InvoiceDetailResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.InvoiceDetailResponse;

public class InvoiceDetailParams extends BaseParams<InvoiceDetailResponse> {
    InvoiceDetailParams(Builder builder) {
        super(builder, InvoiceDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<InvoiceDetailParams, Builder> {
        public Builder invoiceId(String invoiceId) {
            return put("invoice_id", invoiceId);
        }

        @Override
        protected InvoiceDetailParams create() {
            return new InvoiceDetailParams(this);
        }
    }
}
