/*
 * Homework detail reply: the task with its course, teacher and deadline, plus the child's
 * submission with text, image list and time, and the review with score and comment.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ChildWorkDetailsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Data data;

        public static class Data {
            public String title;
            public String content;
            public String goods_name;
            public String teacher_name;
            public String deadline;
            public Submission submission;
            public Review review;

            public static class Submission {
                public String content;
                public List<String> images;
                public String created;
            }

            public static class Review {
                /**
                 * score is kept as a String, not a number, like every other value in this reply.
                 */
                public String score;
                public String comment;
                public String created;
            }
        }
    }
}
