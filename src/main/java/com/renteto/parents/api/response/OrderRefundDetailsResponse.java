/*
 * Refund details of an order: quit_amount and the sub-orders it covers, each with course, date,
 * student, teacher, photo and paid amount.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public DataBean data;

        public static class DataBean {
            public String quit_amount;
            public List<SubOrderBean> sub_order;

            public static class SubOrderBean {
                public String goods_name;
                public String date;
                public String student_name;
                public String teacher_name;
                /**
                 * A string, so parse it before summing.
                 */
                public String real_amount;
                public String teacher_photo;
            }
        }
    }
}
