/*
 * Collects one field, is_allied_school, for a request whose reply is parsed as AppConfigResponse.
 * The value is stored as a string, and build() wraps the builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AppConfigResponse;

public class AppConfigParams extends BaseParams<AppConfigResponse> {
    AppConfigParams(Builder builder) {
        super(builder, AppConfigResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AppConfigParams, Builder> {
        public Builder isAlliedSchool(String isAlliedSchool) {
            return put("is_allied_school", isAlliedSchool);
        }

        @Override
        protected AppConfigParams create() {
            return new AppConfigParams(this);
        }
    }
}
