/*
 * Makes a teacher-list request narrowed by category, district, campus and city, answered as
 * GoodsTeacherListResponse. Each filter is an independent chainable setter.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.GoodsTeacherListResponse;

public class GoodsTeacherListParams extends BaseParams<GoodsTeacherListResponse> {
    GoodsTeacherListParams(Builder builder) {
        super(builder, GoodsTeacherListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GoodsTeacherListParams, Builder> {
        /**
         * Each setter stores its argument under a snake_case key and returns the same Builder. For
         * example, categoryId("3").cityId("1") sets category_id and city_id, and this builder
         * leaves district_id and campus_id unset.
         */
        public Builder categoryId(String categoryId) {
            return put("category_id", categoryId);
        }

        public Builder districtId(String districtId) {
            return put("district_id", districtId);
        }

        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        @Override
        protected GoodsTeacherListParams create() {
            return new GoodsTeacherListParams(this);
        }
    }
}
