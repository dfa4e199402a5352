/*
 * Reply to a refund application: a status flag and the service number that RefundDetailsParams
 * takes to look the refund up.
 */
package com.renteto.parents.api.response;

public class AddOrderRefundResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        /** "1": the application was submitted. */
        public String status;
        public String service_number;
    }
}
