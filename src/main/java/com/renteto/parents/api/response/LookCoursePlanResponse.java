package com.renteto.parents.api.response;

import java.util.List;

public class LookCoursePlanResponse extends BaseResponse {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String live_status;
        private String serial;
        private String recordpath;

        /** "1" live now, "3" finished with a recording, "4" not started. */
        public String getLive_status() {
            return live_status;
        }

        public String getSerial() {
            return serial;
        }

        public String getRecordpath() {
            return recordpath;
        }
    }
}
