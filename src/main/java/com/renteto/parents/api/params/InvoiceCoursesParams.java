/*
 * Makes an invoice course list request narrowed by student, campus, year and season, answered as
 * InvoiceCoursesResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.InvoiceCoursesResponse;

public class InvoiceCoursesParams extends BaseParams<InvoiceCoursesResponse> {
    /**
     * Package-private, so instances are reached through Builder.create().
     */
    InvoiceCoursesParams(Builder builder) {
        super(builder, InvoiceCoursesResponse.class);
    }

    public static class Builder extends BaseParams.Builder<InvoiceCoursesParams, Builder> {
        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        /**
         * Year and season are plain strings passed through unchanged. This builder neither parses
         * them nor checks that they go together.
         */
        public Builder year(String year) {
            return put("year", year);
        }

        public Builder season(String season) {
            return put("season", season);
        }

        @Override
        protected InvoiceCoursesParams create() {
            return new InvoiceCoursesParams(this);
        }
    }
}
