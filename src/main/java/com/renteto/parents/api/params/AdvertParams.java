/*
 * Collects width and height for a request whose reply is parsed as AdvertResponse. Both values are
 * strings stored in the builder's map.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AdvertResponse;

public class AdvertParams extends BaseParams<AdvertResponse> {
    AdvertParams(Builder builder) {
        super(builder, AdvertResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AdvertParams, Builder> {
        public Builder width(String width) {
            return put("width", width);
        }

        /**
         * The method and its parameter are spelt heigth, but the value is stored under the key
         * height.
         */
        public Builder heigth(String heigth) {
            return put("height", heigth);
        }

        @Override
        protected AdvertParams create() {
            return new AdvertParams(this);
        }
    }
}
