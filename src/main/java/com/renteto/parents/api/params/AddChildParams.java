/*
 * Collects parent_id, name, sex, birthday and relation for a request whose reply is parsed as
 * AddChildResponse. Each setter stores its string under one key and returns the Builder for
 * chaining. build() calls create(), which hands the builder to the package-private constructor.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.AddChildResponse;

public class AddChildParams extends BaseParams<AddChildResponse> {
    AddChildParams(Builder builder) {
        super(builder, AddChildResponse.class);
    }

    public static class Builder extends BaseParams.Builder<AddChildParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder name(String name) {
            return put("name", name);
        }

        public Builder sex(String sex) {
            return put("sex", sex);
        }

        public Builder birthday(String birthday) {
            return put("birthday", birthday);
        }

        /**
         * A field set twice keeps only the last value, because put overwrites the map entry for
         * that key.
         */
        public Builder relation(String relation) {
            return put("relation", relation);
        }

        @Override
        protected AddChildParams create() {
            return new AddChildParams(this);
        }
    }
}
