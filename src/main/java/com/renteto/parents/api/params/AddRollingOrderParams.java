/*
 * Collects the fields of an order request whose reply is parsed as AddOrderResponse. It carries
 * the parent, course and student ids, student name, purchase number, total price and a
 * verification flag. Each setter stores one string entry, and build() hands the builder to the
 * package-private constructor.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddOrderResponse;

public class AddRollingOrderParams extends BaseParams<AddOrderResponse> {
    AddRollingOrderParams(Builder builder) {
        super(builder, AddOrderResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddRollingOrderParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder courseId(String courseId) {
            return put("course_id", courseId);
        }

        public Builder studentName(String studentName) {
            return put("student_name", studentName);
        }

        public Builder purchaseNumber(String purchaseNumber) {
            return put("purchase_number", purchaseNumber);
        }

        /**
         * purchase_number and total_price are separate strings, and nothing here ties the total to
         * the number bought.
         */
        public Builder totalPrice(String totalPrice) {
            return put("total_price", totalPrice);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder isVerification(String isVerification) {
            return put("is_verification", isVerification);
        }

        @Override
        protected AddRollingOrderParams create() {
            return new AddRollingOrderParams(this);
        }
    }
}
