/*
 * Attendance reply: a list of lesson records, each with date, title, time, teacher, classroom and
 * an integer status.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class AttendanceDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        /**
         * One DataBean per lesson record, in the order the reply lists them.
         */
        public List<DataBean> data;

        public static class DataBean {
            public String open_date;
            public String title;
            public String class_time;
            public String teacher_name;
            public String classroom_name;
            /** Attendance state, 1..6. */
            public int status;
        }
    }
}
