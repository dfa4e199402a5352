package com.renteto.parents.api.params;

import com.renteto.parents.api.response.LookCoursePlanResponse;

public class LookCoursePlanParams extends BaseParams<LookCoursePlanResponse> {
    LookCoursePlanParams(Builder builder) {
        super(builder, LookCoursePlanResponse.class);
    }

    public static class Builder extends BaseParams.Builder<LookCoursePlanParams, Builder> {
        /** The course (goods id) and the child, in the order LookCoursePlanActivity hands them on. */
        public Builder setData(String goodsId, String studentId) {
            return put("course_id", goodsId).put("student_id", studentId);
        }

        @Override
        protected LookCoursePlanParams create() {
            return new LookCoursePlanParams(this);
        }
    }
}
