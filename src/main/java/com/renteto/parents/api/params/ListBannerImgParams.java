/*
 * Makes a banner list request selected by one category value, answered as LoginResponse's sibling
 * type ListBannerResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ListBannerResponse;

public class ListBannerImgParams extends BaseParams<ListBannerResponse> {
    ListBannerImgParams(Builder builder) {
        super(builder, ListBannerResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ListBannerImgParams, Builder> {
        public Builder category(String category) {
            // The category string is stored under "category" as given; this class lists no allowed
            // values.
            return put("category", category);
        }

        @Override
        protected ListBannerImgParams create() {
            return new ListBannerImgParams(this);
        }
    }
}
