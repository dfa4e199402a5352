package com.renteto.parents.api.response;

public class InvoiceDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
    }
}
