/*
 * Builds the statistics update from a record id and an end_time, with UpdateStaticResponse as the
 * reply type.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.UpdateStaticResponse;

public class UpDateStatisticsParams extends BaseParams<UpdateStaticResponse> {
    UpDateStatisticsParams(Builder builder) {
        super(builder, UpdateStaticResponse.class);
    }

    public static class Builder extends BaseParams.Builder<UpDateStatisticsParams, Builder> {
        public Builder id(String id) {
            return put("id", id);
        }

        public Builder end_time(String end_time) {
            // end_time is stored as the string given; the builder does no time parsing.
            return put("end_time", end_time);
        }

        @Override
        protected UpDateStatisticsParams create() {
            return new UpDateStatisticsParams(this);
        }
    }
}
