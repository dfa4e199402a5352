/*
 * The parent's orders as a list, with a total count and a time_length string. Each order has an
 * int status and type and a list of sub-orders. OrderRefundListResponse reuses ParentSubOrder, and
 * its goodsNames reads sub_goods_name from it.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentOrdersResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public String time_length;
        public List<ParentOrder> data;

        public static class ParentOrder {
            public String order_id;
            public String trade_no;
            /** 1 unpaid, 2 paid, 3 refunded, 4 refund applied, 5 cancelled, 6 finished. */
            public int status;
            /**
             * order_type appears as an int on both the order and each sub-order.
             */
            public int order_type;
            public String real_amount;
            public String created;
            public List<ParentSubOrder> sub_order;

            /**
             * Holds two sets of fields: the sub_-prefixed ones and the plain ones (name,
             * small_photo, campus_name, student_num, buy_class_hour and unit_price). Both sets are
             * plain strings.
             */
            public static class ParentSubOrder {
                public String sub_order_id;
                public int order_type;
                /** "2": an online course. */
                public String sub_is_online;
                public String sub_teacher_photo;
                public String sub_goods_name;
                public String student_name;
                public String sub_start_date;
                public String sub_end_date;
                public String sub_campus_name;
                public String sub_real_amount;
                public String sub_teacher_name;
                public String sub_status;
                public String small_photo;
                public String name;
                public String student_num;
                public String buy_class_hour;
                public String unit_price;
                public String campus_name;
            }
        }
    }
}
