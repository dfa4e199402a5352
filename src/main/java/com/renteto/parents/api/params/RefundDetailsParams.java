/*
 * Builds the query for a refund's details, keyed by parent_id and service_number, and binds it to
 * RefundDetailsResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.RefundDetailsResponse;

public class RefundDetailsParams extends BaseParams<RefundDetailsResponse> {
    RefundDetailsParams(Builder builder) {
        super(builder, RefundDetailsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<RefundDetailsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        /**
         * service_number is the key AddOrderRefundResponse.ResultBean returns after a refund
         * application, so that value can be passed straight in.
         */
        public Builder service_number(String service_number) {
            return put("service_number", service_number);
        }

        @Override
        protected RefundDetailsParams create() {
            return new RefundDetailsParams(this);
        }
    }
}
