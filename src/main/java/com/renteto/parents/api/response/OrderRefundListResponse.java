package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundListResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<Refund> data;

        public static class Refund {
        }
    }
}
