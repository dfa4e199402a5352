/*
 * Makes a one-field goods-detail request, keyed goods_id and answered as GoodsDetailResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GoodsDetailResponse;

public class GoodsDetailParams extends BaseParams<GoodsDetailResponse> {
    /**
     * Package-private, so instances come from Builder.create(), which passes this builder up with
     * the response class.
     */
    GoodsDetailParams(Builder builder) {
        super(builder, GoodsDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GoodsDetailParams, Builder> {
        public Builder goodsId(String goodsId) {
            return put("goods_id", goodsId);
        }

        @Override
        protected GoodsDetailParams create() {
            return new GoodsDetailParams(this);
        }
    }
}
