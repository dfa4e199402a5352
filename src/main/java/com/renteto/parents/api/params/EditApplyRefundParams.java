/*
 * Collects parent_id and service_number for a request whose reply is parsed as
 * EditApplyRefundResponse. Each setter stores one string entry and returns the Builder for
 * chaining.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.EditApplyRefundResponse;

public class EditApplyRefundParams extends BaseParams<EditApplyRefundResponse> {
    EditApplyRefundParams(Builder builder) {
        super(builder, EditApplyRefundResponse.class);
    }

    public static class Builder extends BaseParams.Builder<EditApplyRefundParams, Builder> {
        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder service_number(String service_number) {
            return put("service_number", service_number);
        }

        @Override
        protected EditApplyRefundParams create() {
            return new EditApplyRefundParams(this);
        }
    }
}
