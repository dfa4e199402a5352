/*
 * Details of one oto order: its state, cancellation type, times, trade number, payment type and
 * its sub-goods. Each sub-goods line holds a course id, unit price, student count, bought hours,
 * paid amount, campus and student.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OtoOrderDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public DataBean data;

        public static class DataBean {
            /** 1..6: the order's state. */
            public int status;
            public String cancel_type;
            public String modified;
            public String trade_no;
            public String created;
            public String pay_type;
            public List<SubGoodsBean> sub_goods;

            /**
             * Amounts, counts and hours here are strings, so parse them before any arithmetic.
             */
            public static class SubGoodsBean {
                public String name;
                public String courses_id;
                public String unit_price;
                public String photo;
                public String student_num;
                public String buy_class_hour;
                public String real_amount;
                public String campus_name;
                public String student_name;
            }
        }
    }
}
