/*
 * Holds one teacher's profile: photo and name; seniority, course and student counts and
 * good-comment rate as strings; sex code, campus, introduction, and two label lists.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String photo;
        public String realname;
        public String seniority;
        public String goods_total;
        public String student_total;
        public String good_comment_rate;
        /** "1" male, "2" female. */
        public String sex;
        public String campus_name;
        public String intro;
        public List<String> goods_label;
        public List<String> label;
    }
}
