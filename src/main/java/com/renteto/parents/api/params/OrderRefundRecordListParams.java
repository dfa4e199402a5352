/*
 * Makes a merchant's refund record list request, answered as OrderRefundRecordListResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;

public class OrderRefundRecordListParams extends BaseParams<OrderRefundRecordListResponse> {
    OrderRefundRecordListParams(Builder builder) {
        super(builder, OrderRefundRecordListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OrderRefundRecordListParams, Builder> {
        /**
         * Records merchant_id, key_name and type in one chained call. The arguments are positional
         * strings, so their order must match merchantId, keyName, type, or the values land under
         * the wrong keys.
         */
        public Builder conditionsInfo(String merchantId, String keyName, String type) {
            return put("merchant_id", merchantId).put("key_name", keyName).put("type", type);
        }

        @Override
        protected OrderRefundRecordListParams create() {
            return new OrderRefundRecordListParams(this);
        }
    }
}
