/*
 * Builds a message update: one call stores user_id and mess_id, another sets is_delete, and create
 * binds the params to UpMessageResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.UpMessageResponse;

public class UpMessageParams extends BaseParams<UpMessageResponse> {
    UpMessageParams(Builder builder) {
        super(builder, UpMessageResponse.class);
    }

    public static class Builder extends BaseParams.Builder<UpMessageParams, Builder> {
        /** Names the message to change; isDelete and build() follow. */
        public Builder build(String userId, String messId) {
            // This overload returns the builder from the second put, not the params, so isDelete
            // can still chain after it.
            return put("user_id", userId).put("mess_id", messId);
        }

        public Builder isDelete(String isDelete) {
            return put("is_delete", isDelete);
        }

        @Override
        protected UpMessageParams create() {
            return new UpMessageParams(this);
        }
    }
}
