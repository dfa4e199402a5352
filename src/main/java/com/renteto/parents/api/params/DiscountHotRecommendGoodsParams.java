/*
 * Collects city_id, lat and lng for a request whose reply is parsed as
 * DiscountHotRecommendGoodsResponse. Unlike CampusDetailParams, lat and lng have separate setters
 * here, so either one can be left unset.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;

public class DiscountHotRecommendGoodsParams extends BaseParams<DiscountHotRecommendGoodsResponse> {
    DiscountHotRecommendGoodsParams(Builder builder) {
        super(builder, DiscountHotRecommendGoodsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<DiscountHotRecommendGoodsParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        public Builder lat(String lat) {
            return put("lat", lat);
        }

        public Builder lng(String lng) {
            return put("lng", lng);
        }

        @Override
        protected DiscountHotRecommendGoodsParams create() {
            return new DiscountHotRecommendGoodsParams(this);
        }
    }
}
