/*
 * Builds the rolling-course list query from city, course name, category, campus and an optional
 * position; each setter adds keys through put and returns the builder, and create binds the params
 * to RollingCourseListResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.RollingCourseListResponse;

public class RollingCourseParams extends BaseParams<RollingCourseListResponse> {
    RollingCourseParams(Builder builder) {
        super(builder, RollingCourseListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<RollingCourseParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        public Builder courseName(String courseName) {
            return put("course_name", courseName);
        }

        /**
         * nearby goes to put as a boxed Boolean, not as a string as in the search builders.
         */
        public Builder nearby(boolean nearby) {
            return put("nearby", nearby);
        }

        /**
         * Adds two keys in one call, lng before lat, so lngLat("116.4", "39.9") stores lng=116.4
         * and lat=39.9; the second put returns the builder, which keeps the chain going.
         */
        public Builder lngLat(String lng, String lat) {
            return put("lng", lng).put("lat", lat);
        }

        public Builder category(String category) {
            return put("category", category);
        }

        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        @Override
        protected RollingCourseParams create() {
            return new RollingCourseParams(this);
        }
    }
}
