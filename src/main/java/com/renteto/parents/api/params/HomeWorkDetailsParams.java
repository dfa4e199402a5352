/*
 * Makes a homework detail request for one homework and one student, filtered by status and
 * answered as ChildWorkDetailsResponse. The setter names match the keys exactly, snake_case
 * included.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;

public class HomeWorkDetailsParams extends BaseParams<ChildWorkDetailsResponse> {
    HomeWorkDetailsParams(Builder builder) {
        super(builder, ChildWorkDetailsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<HomeWorkDetailsParams, Builder> {
        public Builder status(String status) {
            return put("status", status);
        }

        /**
         * homework_id and student_id are independent setters, and nothing here requires both
         * before create().
         */
        public Builder homework_id(String homework_id) {
            return put("homework_id", homework_id);
        }

        public Builder student_id(String student_id) {
            return put("student_id", student_id);
        }

        @Override
        protected HomeWorkDetailsParams create() {
            return new HomeWorkDetailsParams(this);
        }
    }
}
