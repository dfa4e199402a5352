/*
 * Makes a parent's auditions request filtered by a list of statuses, answered as
 * ParentAuditionsResponse.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import java.util.List;

public class ParentAuditionsParams extends BaseParams<ParentAuditionsResponse> {
    ParentAuditionsParams(Builder builder) {
        super(builder, ParentAuditionsResponse.class);
    }

    public static class Builder extends BaseParams.Builder<ParentAuditionsParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        /**
         * The whole status List is passed in one put call under status, rather than one key per
         * status. For example, a list of "1" and "2" goes in as a single value.
         */
        public Builder status(List<String> status) {
            return put("status", status);
        }

        @Override
        protected ParentAuditionsParams create() {
            return new ParentAuditionsParams(this);
        }
    }
}
