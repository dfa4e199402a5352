/*
 * Builds the query for a child's lesson list from parent_id and student_id, with
 * StudentLessonResponse as the reply type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.StudentLessonResponse;

public class StudentLessonListParams extends BaseParams<StudentLessonResponse> {
    StudentLessonListParams(Builder builder) {
        super(builder, StudentLessonResponse.class);
    }

    public static class Builder extends BaseParams.Builder<StudentLessonListParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        /**
         * Both setters return the builder from put, so they chain in either order before the
         * params are made.
         */
        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        @Override
        protected StudentLessonListParams create() {
            return new StudentLessonListParams(this);
        }
    }
}
