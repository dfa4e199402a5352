/*
 * Lists a goods' teachers under result.data, using the Teacher type from TeachersResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsTeacherListResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<TeachersResponse.Result.Teacher> data;
    }
}
