/*
 * Carries a list of teachers under result.data, each with an id, a real name, a photo and a campus
 * name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ExcellentTeacherResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<ExcellentTeacher> data;

        public static class ExcellentTeacher {
            public String id;
            public String realname, photo, campus_name;
        }
    }
}
