/*
 * Comments the parent has written, as a list with a total count. Each comment carries the goods,
 * teacher, campus, text, three scores and an is_anonymous flag.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<ParentComment> data;

        public static class ParentComment {
            public String id;
            public String goods_name;
            public String teacher_name;
            public String campus_name;
            public String curriculum_evaluation;
            public String class_effect_score;
            public String service_attitude_score;
            public String teaching_environment_score;
            /**
             * A string flag, not a boolean.
             */
            public String is_anonymous;
        }
    }
}
