/*
 * Parameters of the call the server answers with HomePageImgResponse; the builder adds no fields
 * of its own, only inherited ones such as pageInfo.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.HomePageImgResponse;

public class HomeImgParams extends BaseParams<HomePageImgResponse> {
    /**
     * Package-private, so callers obtain instances through Builder.build or its merchant-id
     * variants.
     */
    HomeImgParams(Builder builder) {
        super(builder, HomePageImgResponse.class);
    }

    public static class Builder extends BaseParams.Builder<HomeImgParams, Builder> {
        @Override
        protected HomeImgParams create() {
            return new HomeImgParams(this);
        }
    }
}
