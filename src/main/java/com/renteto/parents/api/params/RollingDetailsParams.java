/*
 * Builds the request for one rolling course's details from its course_id, with
 * RollingDetailResponse as the reply type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.RollingDetailResponse;

public class RollingDetailsParams extends BaseParams<RollingDetailResponse> {
    /**
     * The package-private constructor leaves the nested Builder as the way to make one from
     * outside the package.
     */
    RollingDetailsParams(Builder builder) {
        super(builder, RollingDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<RollingDetailsParams, Builder> {
        public Builder courseId(String courseId) {
            return put("course_id", courseId);
        }

        @Override
        protected RollingDetailsParams create() {
            return new RollingDetailsParams(this);
        }
    }
}
