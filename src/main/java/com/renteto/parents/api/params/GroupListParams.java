/*
 * Makes a one-user group-list request keyed user_id and answered as GroupListResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GroupListResponse;

public class GroupListParams extends BaseParams<GroupListResponse> {
    GroupListParams(Builder builder) {
        super(builder, GroupListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GroupListParams, Builder> {
        public Builder userId(String userId) {
            return put("user_id", userId);
        }

        @Override
        protected GroupListParams create() {
            return new GroupListParams(this);
        }
    }
}
