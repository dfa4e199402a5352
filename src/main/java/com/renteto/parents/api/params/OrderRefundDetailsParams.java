/*
 * Makes a refund details request for a parent, answered as OrderRefundDetailsResponse. It takes a
 * single order_id, an order_id_list or both, plus a type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import java.util.List;

public class OrderRefundDetailsParams extends BaseParams<OrderRefundDetailsResponse> {
    OrderRefundDetailsParams(Builder builder) {
        super(builder, OrderRefundDetailsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OrderRefundDetailsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder orderId(String orderId) {
            return put("order_id", orderId);
        }

        public Builder type(String type) {
            return put("type", type);
        }

        /**
         * The List goes to put as one value, so put takes non-string values. Nothing here stops a
         * caller from setting both order_id and order_id_list.
         */
        public Builder orderIdList(List<String> orderIdList) {
            return put("order_id_list", orderIdList);
        }

        @Override
        protected OrderRefundDetailsParams create() {
            return new OrderRefundDetailsParams(this);
        }
    }
}
