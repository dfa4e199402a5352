/*
 * Makes a paged live stream listing request for a user, answered as OnLineLiveStreamResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;

public class OnLineLiveStreamParams extends BaseParams<OnLineLiveStreamResponse> {
    OnLineLiveStreamParams(Builder builder) {
        super(builder, OnLineLiveStreamResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OnLineLiveStreamParams, Builder> {
        /**
         * One call sets all five keys. The page goes under curr_page and pageSize under page_size,
         * and the token is stored by put like any other value.
         */
        public Builder setData(String userId, String token, String type, String page, String pageSize) {
            return put("user_id", userId).put("token", token).put("type", type).put("curr_page", page).put("page_size", pageSize);
        }

        @Override
        protected OnLineLiveStreamParams create() {
            return new OnLineLiveStreamParams(this);
        }
    }
}
