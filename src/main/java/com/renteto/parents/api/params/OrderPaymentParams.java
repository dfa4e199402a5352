/*
 * Makes the payment request for one order and a chosen pay type, answered as OrderPaymentResponse.
 * Both setters chain through put.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OrderPaymentResponse;

public class OrderPaymentParams extends BaseParams<OrderPaymentResponse> {
    OrderPaymentParams(Builder builder) {
        super(builder, OrderPaymentResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OrderPaymentParams, Builder> {
        public Builder orderId(String orderId) {
            // The order id goes under order_id as given; this builder does not check that it is
            // non-empty.
            return put("order_id", orderId);
        }

        /** "1" WeChat, "2" Alipay. */
        public Builder payType(String payType) {
            return put("pay_type", payType);
        }

        @Override
        protected OrderPaymentParams create() {
            return new OrderPaymentParams(this);
        }
    }
}
