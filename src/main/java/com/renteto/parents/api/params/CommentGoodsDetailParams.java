/*
 * Collects one field, sub_order_id, for a request whose reply is parsed as
 * CommentGoodsDetailResponse. build() hands the builder to the package-private constructor.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;

public class CommentGoodsDetailParams extends BaseParams<CommentGoodsDetailResponse> {
    CommentGoodsDetailParams(Builder builder) {
        super(builder, CommentGoodsDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CommentGoodsDetailParams, Builder> {
        public Builder subOrderId(String subOrderId) {
            return put("sub_order_id", subOrderId);
        }

        @Override
        protected CommentGoodsDetailParams create() {
            return new CommentGoodsDetailParams(this);
        }
    }
}
