/*
 * Builds the request for a parent's comments: the builder stores parent_id through put, and create
 * turns the builder into params whose reply type is ParentCommentsResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ParentCommentsResponse;

public class ParentCommentsParams extends BaseParams<ParentCommentsResponse> {
    ParentCommentsParams(Builder builder) {
        // The class token carries the reply type at run time, since the generic argument is
        // erased.
        super(builder, ParentCommentsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ParentCommentsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        @Override
        protected ParentCommentsParams create() {
            return new ParentCommentsParams(this);
        }
    }
}
