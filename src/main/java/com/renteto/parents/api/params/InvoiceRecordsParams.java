/*
 * Makes an invoice records request with no fields, read as InvoiceRecordsResponse. The Builder
 * adds no setters and only implements create() for the base builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.InvoiceRecordsResponse;

public class InvoiceRecordsParams extends BaseParams<InvoiceRecordsResponse> {
    InvoiceRecordsParams(Builder builder) {
        super(builder, InvoiceRecordsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<InvoiceRecordsParams, Builder> {
        @Override
        protected InvoiceRecordsParams create() {
            return new InvoiceRecordsParams(this);
        }
    }
}
