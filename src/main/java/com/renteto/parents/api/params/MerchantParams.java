/*
 * Makes a merchant request for a parent in a city, answered as MerchantResponse. It carries both
 * the city id and the city name.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.MerchantResponse;

public class MerchantParams extends BaseParams<MerchantResponse> {
    MerchantParams(Builder builder) {
        super(builder, MerchantResponse.class);
    }

    public static class Builder extends BaseParams.Builder<MerchantParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        /**
         * city_id and city_name are set by separate calls, so keeping them consistent is up to the
         * caller.
         */
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        public Builder cityName(String cityName) {
            return put("city_name", cityName);
        }

        @Override
        protected MerchantParams create() {
            return new MerchantParams(this);
        }
    }
}
