/*
 * Lists timetable entries, one per lesson, each with open date, class time, lesson number, goods
 * name, student id and name, teacher and campus, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TimeTableResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<TimeTableCourse> data;

        public static class TimeTableCourse {
            public String open_date;
            public String class_time;
            public String lesson_num;
            public String goods_name;
            public String student_id;
            public String student_name;
            public String teacher_name;
            public String campus_name;
        }
    }
}
