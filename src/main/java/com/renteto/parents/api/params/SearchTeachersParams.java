/*
 * Builds the teacher search: most setters add one key through put, location adds lng then lat,
 * category stores the Category's level, and excellent turns a boolean into an optional flag.
 * create binds the params to TeachersResponse, the same reply type TeachersParams uses.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.TeachersResponse;

/** The merchant's teachers in a city, by name, category, place, sex and excellence. */
public class SearchTeachersParams extends BaseParams<TeachersResponse> {
    SearchTeachersParams(Builder builder) {
        super(builder, TeachersResponse.class);
    }

    public static class Builder extends BaseParams.Builder<SearchTeachersParams, Builder> {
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
            // A null category reaches put as null instead of failing in getLevel.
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

        /** "1" male, "2" female. */
        public Builder sex(String sex) {
            return put("sex", sex);
        }

        public Builder excellent(boolean excellent) {
            // true stores "1" under is_excellent; false hands put null rather than "0".
            return put("is_excellent", excellent ? "1" : null);
        }

        @Override
        protected SearchTeachersParams create() {
            return new SearchTeachersParams(this);
        }
    }
}
