/*
 * Makes a per-parent home message request keyed parent_id and answered as HomeMessageResponse. It
 * has the same shape as the home notice request but a different response type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.HomeMessageResponse;

public class HomeMessageParams extends BaseParams<HomeMessageResponse> {
    HomeMessageParams(Builder builder) {
        super(builder, HomeMessageResponse.class);
    }

    public static class Builder extends BaseParams.Builder<HomeMessageParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        @Override
        protected HomeMessageParams create() {
            return new HomeMessageParams(this);
        }
    }
}
