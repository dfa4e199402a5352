/*
 * Collects parent_id, student_id and goods_id for a request whose reply is parsed as
 * AttendanceDetailsResponse. Each setter stores one string entry and returns the Builder. build()
 * leaves the merchant id unset, so it comes from the session when it is read.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AttendanceDetailsResponse;

public class AttendanceDetailsParams extends BaseParams<AttendanceDetailsResponse> {
    AttendanceDetailsParams(Builder builder) {
        super(builder, AttendanceDetailsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AttendanceDetailsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder goodsId(String goodsId) {
            return put("goods_id", goodsId);
        }

        @Override
        protected AttendanceDetailsParams create() {
            return new AttendanceDetailsParams(this);
        }
    }
}
