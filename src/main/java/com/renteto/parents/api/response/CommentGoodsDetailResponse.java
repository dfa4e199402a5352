/*
 * Reply for the course being commented on: its names, the teacher photo, the ids of order, goods,
 * teacher, campus and student, and a list of lessons.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class CommentGoodsDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<LessonsBean> lessons;
        public String teacher_photo;
        public String goods_name;
        public String campus_name;
        public String teacher_name;
        public String order_id;
        public String goods_id;
        public String teacher_id;
        public String campus_id;
        /**
         * Every id here is a String, so each can go straight into the string setters of the params
         * builders.
         */
        public String student_id;

        public static class LessonsBean {
            public String lesson_id;
            public String lesson_num;
            public String open_date;
            public String class_time;
        }
    }
}
