/*
 * Builds the query for a parent's children, keyed by parent_id, with an optional flag that narrows
 * it to the default child; the reply is StudentsResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.StudentsResponse;

public class StudentsParams extends BaseParams<StudentsResponse> {
    StudentsParams(Builder builder) {
        super(builder, StudentsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<StudentsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        /** Asks for the default child only. */
        public Builder defaultOnly() {
            // Takes no argument and always stores "1", so leaving is_default unset means not
            // calling this method.
            return put("is_default", "1");
        }

        @Override
        protected StudentsParams create() {
            return new StudentsParams(this);
        }
    }
}
