/*
 * Holds the shopping cart: its goods rows with their prices as strings, and the cart's total
 * amount.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SubOrderListResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<CartGoods> data;
        public String total_amount;
        /**
         * Overdue goods come as a plain list of strings, separate from each row's own is_overdue
         * flag.
         */
        public List<String> overdue_goods;

        public static class CartGoods {
            public String shopping_cart_id;
            public String goods_id;
            public String goods_name;
            public String campus_name;
            public String teacher_name;
            public String open_date;
            public String end_date;
            public String price;
            /** "1": no longer on sale. */
            public String is_overdue;
        }
    }
}
