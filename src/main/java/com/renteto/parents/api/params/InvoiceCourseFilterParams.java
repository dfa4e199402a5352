/*
 * Makes the invoice course filter request for one student, answered as
 * InvoiceCourseFilterResponse; student_id is its only field.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse;

public class InvoiceCourseFilterParams extends BaseParams<InvoiceCourseFilterResponse> {
    InvoiceCourseFilterParams(Builder builder) {
        super(builder, InvoiceCourseFilterResponse.class);
    }

    public static class Builder extends BaseParams.Builder<InvoiceCourseFilterParams, Builder> {
        /**
         * Returns the same Builder, so further calls can chain before the params are built.
         */
        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        @Override
        protected InvoiceCourseFilterParams create() {
            return new InvoiceCourseFilterParams(this);
        }
    }
}
