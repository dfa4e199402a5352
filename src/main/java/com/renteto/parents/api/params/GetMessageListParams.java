/*
 * Makes a message-list request answered as GetMessageListResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GetMessageListResponse;

public class GetMessageListParams extends BaseParams<GetMessageListResponse> {
    GetMessageListParams(Builder builder) {
        super(builder, GetMessageListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GetMessageListParams, Builder> {
        /**
         * Sets user_id, type and account_id in one call by chaining put, and each put returns the
         * Builder. For example, getMessage("5", "2", "9") stores user_id=5, type=2 and
         * account_id=9.
         */
        public Builder getMessage(String userId, String type, String accountId) {
            return put("user_id", userId).put("type", type).put("account_id", accountId);
        }

        @Override
        protected GetMessageListParams create() {
            return new GetMessageListParams(this);
        }
    }
}
