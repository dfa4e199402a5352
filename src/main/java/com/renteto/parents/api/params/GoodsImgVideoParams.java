/*
 * Makes a campus-keyed request whose reply is read as GoodsImgVideoResponse; campus_id is its only
 * field.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GoodsImgVideoResponse;

public class GoodsImgVideoParams extends BaseParams<GoodsImgVideoResponse> {
    GoodsImgVideoParams(Builder builder) {
        super(builder, GoodsImgVideoResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GoodsImgVideoParams, Builder> {
        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        @Override
        protected GoodsImgVideoParams create() {
            return new GoodsImgVideoParams(this);
        }
    }
}
