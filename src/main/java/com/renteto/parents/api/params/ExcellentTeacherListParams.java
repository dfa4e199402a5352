/*
 * Makes a paged, city-filtered request whose reply is read as ExcellentTeacherResponse. Its
 * setters chain because put returns the Builder.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ExcellentTeacherResponse;

public class ExcellentTeacherListParams extends BaseParams<ExcellentTeacherResponse> {
    ExcellentTeacherListParams(Builder builder) {
        super(builder, ExcellentTeacherResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ExcellentTeacherListParams, Builder> {
        public Builder cityId(String cityId) {
            return put("city_id", cityId);
        }

        /**
         * Page number and page size go in as strings, unchanged, under curr_page and page_size.
         * This builder sets no default for either one.
         */
        public Builder curr_page(String curr_page) {
            return put("curr_page", curr_page);
        }

        public Builder page_size(String page_size) {
            return put("page_size", page_size);
        }

        @Override
        protected ExcellentTeacherListParams create() {
            return new ExcellentTeacherListParams(this);
        }
    }
}
