/*
 * Refundable orders as a list with a total count. Each Refund reuses the sub-order type from
 * ParentOrdersResponse and can join its course names into one line.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundListResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<Refund> data;

        /** A paid order that can be withdrawn from. */
        public static class Refund {
            public String order_id;
            public String order_type;
            public String trade_no;
            public String student_name;
            public String real_amount;
            public List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> sub_order;

            /** The names of the order's courses, one after another. */
            public String goodsNames() {
                // sub_order must not be null, or the loop throws a NullPointerException. An empty
                // list gives an empty string.
                StringBuilder names = new StringBuilder();
                for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder item : sub_order) {
                    // The separator goes before every name except the first. For names Art and
                    // Math this yields Art、Math. A null name is appended as the text null.
                    names.append(names.length() == 0 ? "" : "、").append(item.sub_goods_name);
                }
                return names.toString();
            }
        }
    }
}
