/*
 * Builds the request for a campus's teachers from a campus_id; it shares TeachersResponse with
 * SearchTeachersParams, so both replies have the same type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.TeachersResponse;

public class TeachersParams extends BaseParams<TeachersResponse> {
    TeachersParams(Builder builder) {
        super(builder, TeachersResponse.class);
    }

    public static class Builder extends BaseParams.Builder<TeachersParams, Builder> {
        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        @Override
        protected TeachersParams create() {
            return new TeachersParams(this);
        }
    }
}
