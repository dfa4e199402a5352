/*
 * Detail of one rolling-course order: int status, cancellation type, times, course, order id,
 * photo, unit price, bought hours, paid amount, trade number, payment method, campus and student.
 */
package com.renteto.parents.api.response;

public class RollingDetailsResponse extends BaseResponse {
    public RollingDetails result;

    public static class RollingDetails {
        /** 1..6: the order's state. */
        public int status;
        public String cancel_type;
        public String modified;
        public String course_name;
        public String order_id;
        public String photo;
        public String unit_price;
        public String buy_class_hour;
        public String real_amount;
        public String trade_no;
        public String created;
        public String payment_method;
        public String campus_name;
        public String student_name;
    }
}
