/*
 * Makes a category request with no fields whose reply is read as IXiaoCategoryResponse. Its
 * Builder adds no setters and only implements the base builder's create().
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.IXiaoCategoryResponse;

public class IXiaoCategoryParams extends BaseParams<IXiaoCategoryResponse> {
    IXiaoCategoryParams(Builder builder) {
        super(builder, IXiaoCategoryResponse.class);
    }

    public static class Builder extends BaseParams.Builder<IXiaoCategoryParams, Builder> {
        @Override
        protected IXiaoCategoryParams create() {
            return new IXiaoCategoryParams(this);
        }
    }
}
