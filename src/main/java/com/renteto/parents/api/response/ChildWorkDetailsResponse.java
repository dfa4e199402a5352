package com.renteto.parents.api.response;

public class ChildWorkDetailsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Data data;

        public static class Data {
        }
    }
}
