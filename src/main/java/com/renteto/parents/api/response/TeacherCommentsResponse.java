/*
 * Carries a page of teachers' comments on students: a total and, for each comment, the teacher,
 * student and course names, the comment texts and a score.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /**
         * The total is an int here, unlike the string total in StudentCourseResponse.
         */
        public int total;
        public List<TeacherComment> data;

        public static class TeacherComment {
            public String teacher_photo;
            public String teacher_name;
            public String modified;
            public String class_evaluation;
            /** 0..5. */
            public float score;
            public String comment_advantage;
            public String comment_shortcoming;
            public String student_phonto;
            public String student_name;
            public String goods_name;
            public String score_title;
        }
    }
}
