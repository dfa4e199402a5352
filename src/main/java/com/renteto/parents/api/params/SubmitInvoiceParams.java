/*
 * Builds an invoice submission from type, student, title, contact phone and email, and the list of
 * courses it covers; each setter adds one key through put, and create binds the params to
 * SubmitInvoiceResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.SubmitInvoiceResponse;

import java.util.List;

public class SubmitInvoiceParams extends BaseParams<SubmitInvoiceResponse> {
    SubmitInvoiceParams(Builder builder) {
        super(builder, SubmitInvoiceResponse.class);
    }

    public static class Builder extends BaseParams.Builder<SubmitInvoiceParams, Builder> {
        public Builder type(String type) {
            return put("type", type);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder invoiceTitle(String invoiceTitle) {
            return put("invoice_title", invoiceTitle);
        }

        public Builder phone(String phone) {
            return put("phone", phone);
        }

        public Builder email(String email) {
            return put("email", email);
        }

        public Builder courseIds(List<String> courseIds) {
            // The List itself is handed to put as the value, not a joined string, so how several
            // ids are encoded is left to BaseParams.
            return put("course_ids", courseIds);
        }

        @Override
        protected SubmitInvoiceParams create() {
            return new SubmitInvoiceParams(this);
        }
    }
}
