/*
 * Collects goods_id and student_id for a request whose reply is parsed as AddAuditionResponse.
 * Each setter puts its value under one key and returns the same Builder, and build() passes that
 * builder to the package-private constructor.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddAuditionResponse;

public class AddAuditionParams extends BaseParams<AddAuditionResponse> {
    AddAuditionParams(Builder builder) {
        super(builder, AddAuditionResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddAuditionParams, Builder> {
        public Builder goodsId(String goodsId) {
            return put("goods_id", goodsId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        @Override
        protected AddAuditionParams create() {
            return new AddAuditionParams(this);
        }
    }
}
