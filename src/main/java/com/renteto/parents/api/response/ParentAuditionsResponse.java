package com.renteto.parents.api.response;

import java.util.List;

public class ParentAuditionsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String total;
        public List<Audition> data;

        public static class Audition {
            public String id;
            /** "4" once cancelled. */
            public String status;
        }
    }
}
