/*
 * Makes a goods-comments request filtered by campus, goods and rating level, answered as
 * GoodsCommentsResponse. Its setters chain through put.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GoodsCommentsResponse;

public class GoodsCommentsParams extends BaseParams<GoodsCommentsResponse> {
    GoodsCommentsParams(Builder builder) {
        super(builder, GoodsCommentsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GoodsCommentsParams, Builder> {
        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        /**
         * campus_id and goods_id have separate setters, so a caller can set either one alone.
         * Nothing here checks that both are given.
         */
        public Builder goodsId(String goodsId) {
            return put("goods_id", goodsId);
        }

        /** "1" good, "2" medium, "3" bad; null for all. */
        public Builder level(String level) {
            return put("level", level);
        }

        @Override
        protected GoodsCommentsParams create() {
            return new GoodsCommentsParams(this);
        }
    }
}
