/*
 * Defines no setters of its own. The reply is parsed as SubOrderListResponse, and the inherited
 * pageInfo can add curr_page and page_size.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.SubOrderListResponse;

/** The parent's shopping cart. */
public class CartListParams extends BaseParams<SubOrderListResponse> {
    CartListParams(Builder builder) {
        super(builder, SubOrderListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<CartListParams, Builder> {
        @Override
        protected CartListParams create() {
            return new CartListParams(this);
        }
    }
}
