/*
 * Collects the fields of a refund request whose reply is parsed as AddOrderRefundResponse. It
 * carries the parent and order ids, type, specify text, money and two list fields. Each setter
 * stores one map entry and returns the Builder for chaining.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddOrderRefundResponse;
import java.util.List;

public class AddRefundParams extends BaseParams<AddOrderRefundResponse> {
    AddRefundParams(Builder builder) {
        super(builder, AddOrderRefundResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddRefundParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder orderId(String orderId) {
            return put("order_id", orderId);
        }

        public Builder type(String type) {
            return put("type", type);
        }

        public Builder specify(String specify) {
            return put("specify", specify);
        }

        public Builder money(String money) {
            return put("money", money);
        }

        /**
         * quit_reason and order_id_list each store the List object itself as one map value, and an
         * empty list is stored as it is.
         */
        public Builder quitReason(List<String> quitReason) {
            return put("quit_reason", quitReason);
        }

        public Builder orderIdList(List<String> orderIdList) {
            return put("order_id_list", orderIdList);
        }

        @Override
        protected AddRefundParams create() {
            return new AddRefundParams(this);
        }
    }
}
