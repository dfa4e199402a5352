/*
 * Makes the request for a Rong token from a user's id, name and avatar, with the reply typed as
 * GetRongTokenResponse. Each of the three values has its own chainable setter that returns the
 * Builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GetRongTokenResponse;

public class GetRongTokenParams extends BaseParams<GetRongTokenResponse> {
    GetRongTokenParams(Builder builder) {
        super(builder, GetRongTokenResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GetRongTokenParams, Builder> {
        public Builder userId(String userId) {
            return put("user_id", userId);
        }

        public Builder userName(String userName) {
            return put("user_name", userName);
        }

        /**
         * Stored under user_avatar as the plain string passed in.
         */
        public Builder userAvatar(String userAvatar) {
            return put("user_avatar", userAvatar);
        }

        @Override
        protected GetRongTokenParams create() {
            return new GetRongTokenParams(this);
        }
    }
}
