/*
 * Builds the check on an invoice from its invoice_id, with VerifyInvoiceValidResponse as the reply
 * type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.VerifyInvoiceValidResponse;

public class VerifyInvoiceValidParams extends BaseParams<VerifyInvoiceValidResponse> {
    VerifyInvoiceValidParams(Builder builder) {
        super(builder, VerifyInvoiceValidResponse.class);
    }

    public static class Builder extends BaseParams.Builder<VerifyInvoiceValidParams, Builder> {
        public Builder invoiceId(String invoiceId) {
            // invoiceId is the only setter declared here, and it passes the id to put unchanged.
            return put("invoice_id", invoiceId);
        }

        @Override
        protected VerifyInvoiceValidParams create() {
            return new VerifyInvoiceValidParams(this);
        }
    }
}
