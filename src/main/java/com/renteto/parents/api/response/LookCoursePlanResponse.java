/*
 * Lesson plan as a list under result, reachable only through getters. Each Result is one lesson
 * with its live status, serial, recording path, lesson number, date and class time.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class LookCoursePlanResponse extends BaseResponse {
    private List<Result> result;

    /**
     * Returns the list itself rather than a copy, so changes to it show in this response; it is
     * null if nothing set it.
     */
    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String live_status;
        private String serial;
        private String recordpath;
        private String lesson_num;
        private String open_date;
        private String class_time;

        /** "1" live now, "2" not started, "3" finished with a recording, "4" refunded. */
        public String getLive_status() {
            return live_status;
        }

        public String getSerial() {
            return serial;
        }

        public String getRecordpath() {
            return recordpath;
        }

        public String getLesson_num() {
            return lesson_num;
        }

        public String getOpen_date() {
            return open_date;
        }

        public String getClass_time() {
            return class_time;
        }
    }
}
