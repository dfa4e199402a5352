/*
 * Builds the request that edits a parent's profile, paired with EditParentResponse. Each Builder
 * setter stores one snake_case field through put and returns the same Builder, so calls chain.
 * create() then wraps the builder in a new params object.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.EditParentResponse;

public class EditParentParams extends BaseParams<EditParentResponse> {
    /**
     * Package-private, so code outside this package gets instances through the Builder. The
     * response class passed up matches the type argument.
     */
    EditParentParams(Builder builder) {
        super(builder, EditParentResponse.class);
    }

    public static class Builder extends BaseParams.Builder<EditParentParams, Builder> {
        public Builder parentId(String parentId) {
            // The key is parent_id while the Java name is camelCase; user_name follows the same
            // mapping.
            return put("parent_id", parentId);
        }

        public Builder phone(String phone) {
            return put("phone", phone);
        }

        public Builder userName(String userName) {
            return put("user_name", userName);
        }

        public Builder name(String name) {
            return put("name", name);
        }

        public Builder address(String address) {
            return put("address", address);
        }

        public Builder avatar(String avatar) {
            return put("avatar", avatar);
        }

        public Builder sex(String sex) {
            return put("sex", sex);
        }

        public Builder birthday(String birthday) {
            return put("birthday", birthday);
        }

        public Builder industry(String industry) {
            return put("industry", industry);
        }

        @Override
        protected EditParentParams create() {
            return new EditParentParams(this);
        }
    }
}
