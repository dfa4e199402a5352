package com.renteto.parents.api.response;

public class VerifyInvoiceValidResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /** "1" when the invoice still stands; else message says why not. */
        public String valid;
        public String message;
    }
}
