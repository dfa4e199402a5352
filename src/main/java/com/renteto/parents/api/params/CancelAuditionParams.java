/*
 * Collects parent_id and audition_id for a request whose reply is parsed as
 * CancelAuditionResponse. Each setter stores one string entry, and build() wraps the builder in
 * the params.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.CancelAuditionResponse;

public class CancelAuditionParams extends BaseParams<CancelAuditionResponse> {
    CancelAuditionParams(Builder builder) {
        super(builder, CancelAuditionResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CancelAuditionParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder auditionId(String auditionId) {
            return put("audition_id", auditionId);
        }

        @Override
        protected CancelAuditionParams create() {
            return new CancelAuditionParams(this);
        }
    }
}
