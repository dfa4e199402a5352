/*
 * Collects the fields of an order request whose reply is parsed as AddOrderResponse, the same
 * reply class that AddOrderParams and AddRollingOrderParams use. The fields are parent, student,
 * campus, oto_id and oto_son_id, teaching mode, class hours and money. Each setter stores one
 * string entry and returns the Builder, and create() wraps the builder in the params.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddOrderResponse;

public class AddOtoOrderParams extends BaseParams<AddOrderResponse> {
    AddOtoOrderParams(Builder builder) {
        super(builder, AddOrderResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddOtoOrderParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder studentName(String studentName) {
            return put("student_name", studentName);
        }

        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        public Builder otoId(String otoId) {
            return put("oto_id", otoId);
        }

        public Builder otoSonId(String otoSonId) {
            return put("oto_son_id", otoSonId);
        }

        public Builder teachingMode(String teachingMode) {
            return put("teaching_mode", teachingMode);
        }

        public Builder classHour(String classHour) {
            return put("class_hour", classHour);
        }

        /**
         * money and class_hour are both passed as strings, so the caller formats the numbers, and
         * nothing in this class checks them.
         */
        public Builder money(String money) {
            return put("money", money);
        }

        @Override
        protected AddOtoOrderParams create() {
            return new AddOtoOrderParams(this);
        }
    }
}
