/*
 * Collects parent_id and order_id for a request whose reply is parsed as CancelOrderResponse. Each
 * setter stores one string entry and returns the Builder for chaining.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.CancelOrderResponse;

public class CancelOrderParams extends BaseParams<CancelOrderResponse> {
    CancelOrderParams(Builder builder) {
        super(builder, CancelOrderResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CancelOrderParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder orderId(String orderId) {
            return put("order_id", orderId);
        }

        @Override
        protected CancelOrderParams create() {
            return new CancelOrderParams(this);
        }
    }
}
