/*
 * Makes a single-friend lookup request that holds one friend_id field and is answered as
 * FriendResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.FriendResponse;

public class FriendInfoParams extends BaseParams<FriendResponse> {
    /**
     * Hands the builder and the response class to BaseParams, which fixes the response type for
     * this request.
     */
    FriendInfoParams(Builder builder) {
        super(builder, FriendResponse.class);
    }

    public static class Builder extends BaseParams.Builder<FriendInfoParams, Builder> {
        public Builder friendId(String friendId) {
            return put("friend_id", friendId);
        }

        @Override
        protected FriendInfoParams create() {
            return new FriendInfoParams(this);
        }
    }
}
