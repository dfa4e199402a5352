/*
 * Builds the recommendation request from a city, a point and a parent, with
 * RecommendLessonResponse as its reply type; each setter adds one key through put and returns the
 * builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.RecommendLessonResponse;

public class RecommendGoodsParams extends BaseParams<RecommendLessonResponse> {
    RecommendGoodsParams(Builder builder) {
        super(builder, RecommendLessonResponse.class);
    }

    public static class Builder extends BaseParams.Builder<RecommendGoodsParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        /**
         * lat and lng have separate setters here, both taking strings, so a chain may set one
         * without the other.
         */
        public Builder lat(String lat) {
            return put("lat", lat);
        }

        public Builder lng(String lng) {
            return put("lng", lng);
        }

        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        @Override
        protected RecommendGoodsParams create() {
            return new RecommendGoodsParams(this);
        }
    }
}
