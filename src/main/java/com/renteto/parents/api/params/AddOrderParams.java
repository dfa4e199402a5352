/*
 * Collects the fields of an order request whose reply is parsed as AddOrderResponse: parent and
 * student ids, student name, type, submit type, real amount and the cart ids. Each setter stores
 * one map entry, and build() leaves the merchant id unset, so it is read from the session when it
 * is asked for.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddOrderResponse;
import java.util.List;

public class AddOrderParams extends BaseParams<AddOrderResponse> {
    AddOrderParams(Builder builder) {
        super(builder, AddOrderResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddOrderParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        public Builder studentName(String studentName) {
            return put("student_name", studentName);
        }

        public Builder type(String type) {
            return put("type", type);
        }

        public Builder orderSubmitType(String orderSubmitType) {
            return put("order_submit_type", orderSubmitType);
        }

        public Builder realAmount(String realAmount) {
            return put("real_amount", realAmount);
        }

        /**
         * The whole List object is stored as a single map value under shopping_cart_ids, not as
         * one entry per id. An empty list is stored as it is.
         */
        public Builder shopping_cart_ids(List<String> shopping_cart_ids) {
            return put("shopping_cart_ids", shopping_cart_ids);
        }

        @Override
        protected AddOrderParams create() {
            return new AddOrderParams(this);
        }
    }
}
