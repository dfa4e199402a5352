/*
 * Makes a paged, city-filtered campus list request answered as HotCampusResponse. It uses the same
 * three keys as the excellent teacher list request.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.HotCampusResponse;

public class HotCampusParams extends BaseParams<HotCampusResponse> {
    HotCampusParams(Builder builder) {
        super(builder, HotCampusResponse.class);
    }

    public static class Builder extends BaseParams.Builder<HotCampusParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        /**
         * Page and size are strings. For example, curr_page("2").page_size("10") stores "2" and
         * "10" as given, with no numeric check here.
         */
        public Builder curr_page(String curr_page) {
            return put("curr_page", curr_page);
        }

        public Builder page_size(String page_size) {
            return put("page_size", page_size);
        }

        @Override
        protected HotCampusParams create() {
            return new HotCampusParams(this);
        }
    }
}
