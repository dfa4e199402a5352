package com.renteto.parents.api.response;

public class VerificationCodeResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /** The code sent by SMS; the app compares it with what the user types. */
        public String code;
    }
}
