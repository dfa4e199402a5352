/*
 * Collects user_id, group_name and members for a request whose reply is parsed as GroupResponse.
 * Each setter stores one map entry and returns the Builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GroupResponse;

import java.util.List;

public class CreateGroupParams extends BaseParams<GroupResponse> {
    CreateGroupParams(Builder builder) {
        super(builder, GroupResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CreateGroupParams, Builder> {
        public Builder userId(String userId) {
            return put("user_id", userId);
        }

        public Builder groupName(String groupName) {
            return put("group_name", groupName);
        }

        /**
         * Takes a list of any element type and stores the List object itself as a single value.
         */
        public Builder members(List<?> members) {
            return put("members", members);
        }

        @Override
        protected CreateGroupParams create() {
            return new CreateGroupParams(this);
        }
    }
}
