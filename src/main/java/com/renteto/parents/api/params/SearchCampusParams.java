/*
 * Builds the campus search from city, district, position, sort, name, a nearby flag and a
 * category; every setter adds keys through put and returns the builder, and create binds the
 * params to SearchCampusResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.SearchCampusResponse;

public class SearchCampusParams extends BaseParams<SearchCampusResponse> {
    SearchCampusParams(Builder builder) {
        super(builder, SearchCampusResponse.class);
    }

    public static class Builder extends BaseParams.Builder<SearchCampusParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        /**
         * lng is the first argument and lat the second, so location("116.4", "39.9") stores
         * lng=116.4 and lat=39.9.
         */
        public Builder location(String lng, String lat) {
            return put("lng", lng).put("lat", lat);
        }

        public Builder sort(String sort) {
            return put("sort", sort);
        }

        /** Filters by the category's level. */
        public Builder category(Category category) {
            // The null check lets category(null) run without a NullPointerException from getLevel;
            // put then receives null rather than a level.
            return put("category", category == null ? null : category.getLevel());
        }

        public Builder districtId(String districtId) {
            return put("district_id", districtId);
        }

        public Builder nearby(String nearby) {
            return put("nearby", nearby);
        }

        public Builder campusName(String campusName) {
            return put("campus_name", campusName);
        }

        @Override
        protected SearchCampusParams create() {
            return new SearchCampusParams(this);
        }
    }
}
