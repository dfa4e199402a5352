/*
 * Makes a home page configuration request selected by a single type value, with the reply read as
 * FunctionSetResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.FunctionSetResponse;

public class HomePageConfigParams extends BaseParams<FunctionSetResponse> {
    HomePageConfigParams(Builder builder) {
        super(builder, FunctionSetResponse.class);
    }

    public static class Builder extends BaseParams.Builder<HomePageConfigParams, Builder> {
        public Builder type(String type) {
            // The type string goes under "type" unchanged; this class defines no allowed values.
            return put("type", type);
        }

        @Override
        protected HomePageConfigParams create() {
            return new HomePageConfigParams(this);
        }
    }
}
