package com.renteto.parents.api.response;

public class SubOrderListResponse extends BaseResponse {
    public Result result;

    public static class Result {
    }
}
