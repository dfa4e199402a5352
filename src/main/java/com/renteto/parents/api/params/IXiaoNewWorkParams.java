package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ChildWorkResponse;

public class IXiaoNewWorkParams extends BaseParams<ChildWorkResponse> {
    IXiaoNewWorkParams(Builder builder) {
        super(builder, ChildWorkResponse.class);
    }

    public static class Builder extends BaseParams.Builder<IXiaoNewWorkParams, Builder> {
        @Override
        protected IXiaoNewWorkParams create() {
            return new IXiaoNewWorkParams(this);
        }
    }
}
