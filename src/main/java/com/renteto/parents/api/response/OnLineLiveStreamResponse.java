/*
 * Live lessons the student can join, reachable only through getters: result, then its data list,
 * then each Data entry. Each entry pairs display fields (goods, teacher, week, time and live
 * status) with the classroom login fields servername, usertype, serial, username, domain and
 * userpassword. All of these are returned unchanged.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OnLineLiveStreamResponse extends BaseResponse {
    private Result result;

    /**
     * Returns the field itself, which is null if nothing assigned it.
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /** A live lesson and the classroom login it needs. */
        public static class Data {
            private String goods_id;
            private String student_id;
            private String goods_name;
            private String teacher_name;
            private String teacher_photo;
            /**
             * week and time are display strings and are kept unparsed.
             */
            private String week;
            private String time;
            private String open_data_section;
            private String live_status;
            /**
             * servername through userpassword form one set of login fields, read together for the
             * classroom.
             */
            private String servername;
            private String usertype;
            private String serial;
            private String username;
            private String domain;
            private String userpassword;

            public String getGoods_id() { return goods_id; }
            public String getStudent_id() { return student_id; }
            public String getGoods_name() { return goods_name; }
            public String getTeacher_name() { return teacher_name; }
            public String getTeacher_photo() { return teacher_photo; }
            public String getWeek() { return week; }
            public String getTime() { return time; }
            public String getOpen_data_section() { return open_data_section; }
            public String getLive_status() { return live_status; }
            public String getServername() { return servername; }
            public String getUsertype() { return usertype; }
            public String getSerial() { return serial; }
            public String getUsername() { return username; }
            public String getDomain() { return domain; }
            public String getUserpassword() { return userpassword; }
        }
    }
}
