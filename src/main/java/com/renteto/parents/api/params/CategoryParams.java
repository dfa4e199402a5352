/*
 * Collects one field, update_time, for a request whose reply is parsed as CategoryResponse. The
 * time is stored as the string the caller passes.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.CategoryResponse;

public class CategoryParams extends BaseParams<CategoryResponse> {
    CategoryParams(Builder builder) {
        super(builder, CategoryResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CategoryParams, Builder> {
        public Builder updateTime(String updateTime) {
            return put("update_time", updateTime);
        }

        @Override
        protected CategoryParams create() {
            return new CategoryParams(this);
        }
    }
}
