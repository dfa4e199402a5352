/*
 * Makes a request with no fields whose reply is read as GetOtoBaseDataResponse. Its Builder exists
 * only to implement create() for the generic base builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GetOtoBaseDataResponse;

public class GetOtoBaseDataParams extends BaseParams<GetOtoBaseDataResponse> {
    GetOtoBaseDataParams(Builder builder) {
        super(builder, GetOtoBaseDataResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GetOtoBaseDataParams, Builder> {
        @Override
        protected GetOtoBaseDataParams create() {
            return new GetOtoBaseDataParams(this);
        }
    }
}
