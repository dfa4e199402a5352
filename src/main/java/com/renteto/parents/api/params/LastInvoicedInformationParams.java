/*
 * Makes a request for the last invoicing information, with no fields of its own. The reply type is
 * LastInvoicedInformationResponse, and the Builder only supplies create().
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.LastInvoicedInformationResponse;

public class LastInvoicedInformationParams extends BaseParams<LastInvoicedInformationResponse> {
    LastInvoicedInformationParams(Builder builder) {
        super(builder, LastInvoicedInformationResponse.class);
    }

    public static class Builder extends BaseParams.Builder<LastInvoicedInformationParams, Builder> {
        @Override
        protected LastInvoicedInformationParams create() {
            return new LastInvoicedInformationParams(this);
        }
    }
}
