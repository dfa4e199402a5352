/*
 * Builds the rolling-course submission request from a course_id and a purchase_number, bound to
 * RollingSubmitResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.RollingSubmitResponse;

public class RollingSubmitListParams extends BaseParams<RollingSubmitResponse> {
    RollingSubmitListParams(Builder builder) {
        super(builder, RollingSubmitResponse.class);
    }

    public static class Builder extends BaseParams.Builder<RollingSubmitListParams, Builder> {
        public Builder courseId(String courseId) {
            return put("course_id", courseId);
        }

        /**
         * purchase_number is taken as a string and passed to put unchanged, so the caller formats
         * it.
         */
        public Builder purchaseNumber(String purchaseNumber) {
            return put("purchase_number", purchaseNumber);
        }

        @Override
        protected RollingSubmitListParams create() {
            return new RollingSubmitListParams(this);
        }
    }
}
