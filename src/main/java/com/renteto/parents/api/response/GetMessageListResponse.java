/*
 * Push messages as a list with a total count that arrives apart from the list. Each message is
 * tied to a student and a goods by id.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GetMessageListResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<PushCourse> data;

        /**
         * One push message: push_type picks its kind, and is_read and push_type_status are
         * strings, not booleans.
         */
        public static class PushCourse {
            public String id;
            public String push_content;
            public String created;
            public String is_read;
            public String push_title;
            /** "1" timetable, "2" attendance, "3" evaluation, "4" refund, "6" homework. */
            public String push_type;
            public String studnet_photo;
            public String goods_name;
            public String student_id;
            public String goods_id;
            public String service_number;
            public String push_type_status;
        }
    }
}
