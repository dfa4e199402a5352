/*
 * Makes a one-field detail request keyed oto_id and answered as OtoDetailResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.OtoDetailResponse;

public class OtoDetailParams extends BaseParams<OtoDetailResponse> {
    /**
     * Package-private; the Builder passes itself and the response class to BaseParams.
     */
    OtoDetailParams(Builder builder) {
        super(builder, OtoDetailResponse.class);
    }

    public static class Builder extends BaseParams.Builder<OtoDetailParams, Builder> {
        public Builder otoId(String otoId) {
            return put("oto_id", otoId);
        }

        @Override
        protected OtoDetailParams create() {
            return new OtoDetailParams(this);
        }
    }
}
