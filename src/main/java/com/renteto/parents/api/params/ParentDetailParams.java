/*
 * Builds the request for one parent's details; the builder can key it by phone, by parent_id or by
 * both, and create binds the result to ParentDetailResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ParentDetailResponse;

public class ParentDetailParams extends BaseParams<ParentDetailResponse> {
    ParentDetailParams(Builder builder) {
        super(builder, ParentDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ParentDetailParams, Builder> {
        /**
         * Both setters return the builder from put, so phone(...).parentId(...) chains in either
         * order.
         */
        public Builder phone(String phone) {
            return put("phone", phone);
        }

        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        @Override
        protected ParentDetailParams create() {
            return new ParentDetailParams(this);
        }
    }
}
