package com.renteto.parents.api.response;

public class RefundDetailsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /** "1": the refund application was withdrawn. */
        public String status;
    }
}
