/*
 * Makes an order-list request from shopping cart ids, a parent and a student. It types the reply
 * as SubOrderListResponse rather than a goods-named response.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.SubOrderListResponse;
import java.util.List;

public class GoodsOrderListParams extends BaseParams<SubOrderListResponse> {
    GoodsOrderListParams(Builder builder) {
        super(builder, SubOrderListResponse.class);
    }

    public static class Builder extends BaseParams.Builder<GoodsOrderListParams, Builder> {
        /**
         * The List object itself goes to put as one value, so put accepts non-string values too.
         * The ids are not joined into a string here.
         */
        public Builder shopping_cart_ids(List<String> shopping_cart_ids) {
            return put("shopping_cart_ids", shopping_cart_ids);
        }

        public Builder parentId(String parentId) {
            return put("parent_id", parentId);
        }

        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        @Override
        protected GoodsOrderListParams create() {
            return new GoodsOrderListParams(this);
        }
    }
}
