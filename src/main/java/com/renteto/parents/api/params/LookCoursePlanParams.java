package com.renteto.parents.api.params;

import com.renteto.parents.api.response.LookCoursePlanResponse;

public class LookCoursePlanParams extends BaseParams<LookCoursePlanResponse> {
    LookCoursePlanParams(Builder builder) {
        super(builder, LookCoursePlanResponse.class);
    }

    public static class Builder extends BaseParams.Builder<LookCoursePlanParams, Builder> {
        public Builder setData(String studentId, String courseId) {
            return put("student_id", studentId).put("course_id", courseId);
        }

        @Override
        protected LookCoursePlanParams create() {
            return new LookCoursePlanParams(this);
        }
    }
}
