/*
 * Makes the home advertisement request, answered as HomeAdResponse. It carries one value under
 * last_start_time.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.HomeAdResponse;

public class HomeAdParams extends BaseParams<HomeAdResponse> {
    HomeAdParams(Builder builder) {
        super(builder, HomeAdResponse.class);
    }

    public static class Builder extends BaseParams.Builder<HomeAdParams, Builder> {
        public Builder lastStartTime(String lastStartTime) {
            // The time passes through as a string, with no parsing or format check here.
            return put("last_start_time", lastStartTime);
        }

        @Override
        protected HomeAdParams create() {
            return new HomeAdParams(this);
        }
    }
}
