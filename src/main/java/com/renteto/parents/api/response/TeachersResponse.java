/*
 * Carries a page of teachers for a list: an int total and, for each teacher, the id, profile
 * fields, campus id and name, the excellent flag and two label lists.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeachersResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<Teacher> data;

        public static class Teacher {
            public String id;
            public String realname;
            public String photo;
            public String seniority;
            public String intro;
            /** "1" male, "2" female. */
            public String sex;
            public String campus_id;
            public String campus_name;
            /** "1": an excellent teacher. */
            public String is_excellent;
            public List<String> goods_label;
            public List<String> label;
        }
    }
}
