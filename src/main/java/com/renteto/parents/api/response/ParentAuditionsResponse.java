/*
 * A parent's auditions, with total kept as a string. Each audition has a status code and the
 * goods, student, campus and time it is for.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentAuditionsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String total;
        public List<Audition> data;

        public static class Audition {
            public String id;
            /** "1" booked, "5" confirmed, "2" attended, "3" missed, "4" cancelled. */
            public String status;
            public String goods_id;
            public String goods_name;
            public String student_name;
            public String campus_name;
            public String audition_time;
        }
    }
}
