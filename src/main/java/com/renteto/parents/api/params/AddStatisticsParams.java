/*
 * Collects parent_id and is_login for a request whose reply is parsed as AddStaticResponse. Each
 * setter stores one string entry, and build() wraps the builder in the params.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddStaticResponse;

public class AddStatisticsParams extends BaseParams<AddStaticResponse> {
    AddStatisticsParams(Builder builder) {
        super(builder, AddStaticResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddStatisticsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        /**
         * The login flag is stored as the string given, not as a boolean.
         */
        public Builder is_login(String is_login) {
            return put("is_login", is_login);
        }

        @Override
        protected AddStatisticsParams create() {
            return new AddStatisticsParams(this);
        }
    }
}
