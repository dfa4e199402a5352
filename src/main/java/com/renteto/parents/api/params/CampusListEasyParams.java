/*
 * Collects city_id, district_id and type for a request whose reply is parsed as
 * SearchRegionResponse. Each setter stores one string entry, and unset fields are left out of the
 * map.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.SearchRegionResponse;

public class CampusListEasyParams extends BaseParams<SearchRegionResponse> {
    CampusListEasyParams(Builder builder) {
        super(builder, SearchRegionResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CampusListEasyParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        public Builder districtId(String districtId) {
            return put("district_id", districtId);
        }

        public Builder type(String type) {
            return put("type", type);
        }

        @Override
        protected CampusListEasyParams create() {
            return new CampusListEasyParams(this);
        }
    }
}
