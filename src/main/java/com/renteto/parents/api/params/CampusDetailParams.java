/*
 * Collects campus_id and a position for a request whose reply is parsed as CampusDetailResponse.
 * Each setter stores string entries and returns the Builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.CampusDetailResponse;

public class CampusDetailParams extends BaseParams<CampusDetailResponse> {
    CampusDetailParams(Builder builder) {
        super(builder, CampusDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CampusDetailParams, Builder> {
        public Builder campusId(String campusId) {
            return put("campus_id", campusId);
        }

        /**
         * Puts lng and lat in one chained call, so they are always set as a pair, and a later call
         * overwrites both.
         */
        public Builder lngLat(String lng, String lat) {
            return put("lng", lng).put("lat", lat);
        }

        @Override
        protected CampusDetailParams create() {
            return new CampusDetailParams(this);
        }
    }
}
