package com.renteto.parents.api.response;

import java.util.List;

public class GoodsCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String total;
        public List<GoodsComment> data;

        public static class GoodsComment {
        }
    }
}
