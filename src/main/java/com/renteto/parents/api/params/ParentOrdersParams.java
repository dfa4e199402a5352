/*
 * Builds the query for a parent's orders, narrowed by student, course type and status; each setter
 * adds one key through put, and create yields params bound to ParentOrdersResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ParentOrdersResponse;

public class ParentOrdersParams extends BaseParams<ParentOrdersResponse> {
    ParentOrdersParams(Builder builder) {
        super(builder, ParentOrdersResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ParentOrdersParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder courseType(String courseType) {
            return put("course_type", courseType);
        }

        /**
         * Unlike the string setters, status goes to put as a boxed int, so status(2) stores
         * Integer 2 under "status".
         */
        public Builder status(int status) {
            return put("status", status);
        }

        @Override
        protected ParentOrdersParams create() {
            return new ParentOrdersParams(this);
        }
    }
}
