/*
 * Defines no setters of its own. The reply is parsed as CampusCityResponse, and the inherited
 * pageInfo is the only way to add fields.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.CampusCityResponse;

public class CampusCityParams extends BaseParams<CampusCityResponse> {
    CampusCityParams(Builder builder) {
        super(builder, CampusCityResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CampusCityParams, Builder> {
        @Override
        protected CampusCityParams create() {
            return new CampusCityParams(this);
        }
    }
}
