package com.renteto.parents.api.response;

public class HomeNoticeResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /** Number of auditions waiting for the parent. */
        public int audition;
    }
}
