/*
 * Builds the request for teacher comments tied to a parent, keyed only by parent_id, with
 * TeacherCommentsResponse as the reply type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.TeacherCommentsResponse;

public class TeacherCommentsParams extends BaseParams<TeacherCommentsResponse> {
    TeacherCommentsParams(Builder builder) {
        // The class token carries TeacherCommentsResponse at run time, since the generic argument
        // is erased.
        super(builder, TeacherCommentsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<TeacherCommentsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        @Override
        protected TeacherCommentsParams create() {
            return new TeacherCommentsParams(this);
        }
    }
}
