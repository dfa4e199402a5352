/*
 * Makes a merchant's refund list request, answered as OrderRefundListResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OrderRefundListResponse;

public class OrderRefundListParams extends BaseParams<OrderRefundListResponse> {
    OrderRefundListParams(Builder builder) {
        super(builder, OrderRefundListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OrderRefundListParams, Builder> {
        /**
         * Sets merchant_id and conditions_info together in one chain. For example,
         * conditionsInfo("4", "x") puts merchant_id=4 and conditions_info=x.
         */
        public Builder conditionsInfo(String merchantId, String conditionsInfo) {
            return put("merchant_id", merchantId).put("conditions_info", conditionsInfo);
        }

        @Override
        protected OrderRefundListParams create() {
            return new OrderRefundListParams(this);
        }
    }
}
