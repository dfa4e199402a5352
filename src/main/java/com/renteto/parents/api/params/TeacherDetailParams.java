/*
 * Builds the request for one teacher's details from a teacher_id and binds it to
 * TeacherDetailResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.TeacherDetailResponse;

public class TeacherDetailParams extends BaseParams<TeacherDetailResponse> {
    TeacherDetailParams(Builder builder) {
        super(builder, TeacherDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<TeacherDetailParams, Builder> {
        public Builder teacherId(String teacherId) {
            // teacherId is the only setter declared here, so this builder adds only the teacher_id
            // key.
            return put("teacher_id", teacherId);
        }

        @Override
        protected TeacherDetailParams create() {
            return new TeacherDetailParams(this);
        }
    }
}
