/*
 * Builds the query for a child's courses, keyed by parent_id and student_id and filtered by
 * course_status, bound to StudentCourseResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.StudentCourseResponse;

public class StudentCourseParams extends BaseParams<StudentCourseResponse> {
    StudentCourseParams(Builder builder) {
        super(builder, StudentCourseResponse.class);
    }

    public static class Builder extends BaseParams.Builder<StudentCourseParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        /**
         * course_status is a string handed to put unchanged; the builder checks no values.
         */
        public Builder courseStatus(String courseStatus) {
            return put("course_status", courseStatus);
        }

        @Override
        protected StudentCourseParams create() {
            return new StudentCourseParams(this);
        }
    }
}
