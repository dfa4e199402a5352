/*
 * Collects parent_id and order_id for a request whose reply is parsed as DeleteOrderResponse. Each
 * setter stores one string entry, and build() wraps the builder in the params.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.DeleteOrderResponse;

public class DeleteOrderParams extends BaseParams<DeleteOrderResponse> {
    DeleteOrderParams(Builder builder) {
        super(builder, DeleteOrderResponse.class);
    }

    public static class Builder extends BaseParams.Builder<DeleteOrderParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder orderId(String orderId) {
            return put("order_id", orderId);
        }

        @Override
        protected DeleteOrderParams create() {
            return new DeleteOrderParams(this);
        }
    }
}
