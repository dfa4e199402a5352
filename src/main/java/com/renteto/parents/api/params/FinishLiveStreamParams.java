/*
 * Makes the request that finishes a live stream for one user. It carries only user_id and pairs
 * the call with FinishLiveStreamResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.FinishLiveStreamResponse;

public class FinishLiveStreamParams extends BaseParams<FinishLiveStreamResponse> {
    FinishLiveStreamParams(Builder builder) {
        super(builder, FinishLiveStreamResponse.class);
    }

    public static class Builder extends BaseParams.Builder<FinishLiveStreamParams, Builder> {
        public Builder userId(String userId) {
            return put("user_id", userId);
        }

        @Override
        protected FinishLiveStreamParams create() {
            return new FinishLiveStreamParams(this);
        }
    }
}
