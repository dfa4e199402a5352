/*
 * Builds a request that sets a display_name for the pair given by user_id and friend_id; the reply
 * is a plain BaseResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.BaseResponse;

public class UpdateDisplayNameParams extends BaseParams<BaseResponse> {
    UpdateDisplayNameParams(Builder builder) {
        // With BaseResponse as the reply type, only status and the code fields report the outcome;
        // there is no typed result.
        super(builder, BaseResponse.class);
    }

    public static class Builder extends BaseParams.Builder<UpdateDisplayNameParams, Builder> {
        public Builder userId(String userId) {
            return put("user_id", userId);
        }

        public Builder friendId(String friendId) {
            return put("friend_id", friendId);
        }

        public Builder displayName(String displayName) {
            return put("display_name", displayName);
        }

        @Override
        protected UpdateDisplayNameParams create() {
            return new UpdateDisplayNameParams(this);
        }
    }
}
