/*
 * Refund records as a list with a total count. Each RefundRecord has every field of
 * RefundDetailsResponse.Result and adds none of its own.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundRecordListResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<RefundRecord> data;

        public static class RefundRecord extends RefundDetailsResponse.Result {
        }
    }
}
