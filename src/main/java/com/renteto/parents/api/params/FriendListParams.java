/*
 * Makes a friend-list request answered as FriendListResponse. Its Builder adds no setters and only
 * supplies create(), so it sets no keys of its own.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.FriendListResponse;

public class FriendListParams extends BaseParams<FriendListResponse> {
    FriendListParams(Builder builder) {
        super(builder, FriendListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<FriendListParams, Builder> {
        @Override
        protected FriendListParams create() {
            return new FriendListParams(this);
        }
    }
}
