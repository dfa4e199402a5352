/*
 * Supplies oto base data: a list of grades, each with an id and a name, and the teaching modes as
 * plain strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GetOtoBaseDataResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Grade> grade;
        public List<String> oto_teaching_mode;

        public static class Grade {
            public String id;
            public String grade_name;
        }
    }
}
