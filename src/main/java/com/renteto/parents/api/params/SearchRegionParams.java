/*
 * Builds the region lookup for a city, narrowed by a type string, bound to SearchRegionResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.SearchRegionResponse;

public class SearchRegionParams extends BaseParams<SearchRegionResponse> {
    SearchRegionParams(Builder builder) {
        super(builder, SearchRegionResponse.class);
    }

    public static class Builder extends BaseParams.Builder<SearchRegionParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        /**
         * The type value goes to put as given; this builder declares no other filter.
         */
        public Builder type(String type) {
            return put("type", type);
        }

        @Override
        protected SearchRegionParams create() {
            return new SearchRegionParams(this);
        }
    }
}
