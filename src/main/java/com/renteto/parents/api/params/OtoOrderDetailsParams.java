/*
 * Makes an order details request for one order and its parent, answered as
 * OtoOrderDetailsResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OtoOrderDetailsResponse;

public class OtoOrderDetailsParams extends BaseParams<OtoOrderDetailsResponse> {
    OtoOrderDetailsParams(Builder builder) {
        super(builder, OtoOrderDetailsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OtoOrderDetailsParams, Builder> {
        /**
         * order_id and parent_id come from separate chainable setters, so this builder can leave
         * either unset; create() does not check them.
         */
        public Builder orderId(String orderId) {
            return put("order_id", orderId);
        }

        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        @Override
        protected OtoOrderDetailsParams create() {
            return new OtoOrderDetailsParams(this);
        }
    }
}
