package com.renteto.parents.api.response;

public class GetRongTokenResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /** "200" when the IM service issued the token. */
        public String code;
        public String token;
        public String userId;
    }
}
