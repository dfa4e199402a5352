/*
 * Comments on a goods along with their counts. The total and the good, medium and bad tallies
 * arrive as strings, so callers parse them before doing any arithmetic.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String total;
        /** How many of all the comments are good, medium and bad. */
        public String good;
        public String medium;
        public String bad;
        public List<GoodsComment> data;

        /**
         * One comment with three scores, each kept as a string.
         */
        public static class GoodsComment {
            public String parent_name;
            public String curriculum_evaluation;
            public String created;
            public String class_effect_score;
            public String service_attitude_score;
            public String teaching_environment_score;
        }
    }
}
