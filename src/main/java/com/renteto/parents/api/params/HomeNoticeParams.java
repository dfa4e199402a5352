/*
 * Makes a per-parent home notice request keyed parent_id and answered as HomeNoticeResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.HomeNoticeResponse;

public class HomeNoticeParams extends BaseParams<HomeNoticeResponse> {
    /**
     * Package-private, so an instance comes from the Builder's create(), which passes itself and
     * the response class up.
     */
    HomeNoticeParams(Builder builder) {
        super(builder, HomeNoticeResponse.class);
    }

    public static class Builder extends BaseParams.Builder<HomeNoticeParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        @Override
        protected HomeNoticeParams create() {
            return new HomeNoticeParams(this);
        }
    }
}
