/*
 * Detail of one refund application: service number, money, creation time, specify, the reasons as
 * strings, and the orders it covers, which reuse Refund from OrderRefundListResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RefundDetailsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /** "1": the refund application was withdrawn. */
        public String status;
        public String service_number;
        public String money;
        public String created;
        public String specify;
        public List<String> quit_reason;
        public List<OrderRefundListResponse.Result.Refund> orders;
    }
}
