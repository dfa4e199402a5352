/*
 * Wraps a page of a student's courses with a total count kept as a string; each Course has the
 * fields of a parent sub-order and adds none.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class StudentCourseResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String total;
        public List<Course> data;

        public static class Course extends ParentOrdersResponse.Result.ParentOrder.ParentSubOrder {
        }
    }
}
