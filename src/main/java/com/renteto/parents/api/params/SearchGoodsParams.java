/*
 * Builds the course search: most setters add one key through put, location adds lng and lat
 * together, and category maps a Category to its level before storing it. create binds the result
 * to GoodsResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.GoodsResponse;

/** The courses on sale, by city, keyword, category, place, teacher and extra course type. */
public class SearchGoodsParams extends BaseParams<GoodsResponse> {
    SearchGoodsParams(Builder builder) {
        super(builder, GoodsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<SearchGoodsParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        public Builder location(String lng, String lat) {
            return put("lng", lng).put("lat", lat);
        }

        public Builder name(String name) {
            return put("name", name);
        }

        /** Filters by the category's level. */
        public Builder category(Category category) {
            // category(null) hands put null instead of calling getLevel on null, which would throw
            // a NullPointerException.
            return put("category", category == null ? null : category.getLevel());
        }

        public Builder districtId(String districtId) {
            return put("district_id", districtId);
        }

        public Builder nearby(String nearby) {
            return put("nearby", nearby);
        }

        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        public Builder teacherId(String teacherId) {
            return put("teacher_id", teacherId);
        }

        public Builder sort(String sort) {
            return put("sort", sort);
        }

        /** "3": discounted courses only. */
        /** yyyy-MM-dd: courses with a lesson that day. */
        public Builder classDate(String classDate) {
            // class_date is passed as the string given; the builder does not check its format.
            return put("class_date", classDate);
        }

        /**
         * type is passed to put unchanged as a string.
         */
        public Builder type(String type) {
            return put("type", type);
        }

        @Override
        protected SearchGoodsParams create() {
            return new SearchGoodsParams(this);
        }
    }
}
