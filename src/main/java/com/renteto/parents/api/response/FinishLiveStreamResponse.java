/*
 * Finished live lessons, reachable only through getters: result, then getData(), then each Data
 * entry. The fields are private and there are no setters, so code outside can read the values but
 * not change them.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class FinishLiveStreamResponse extends BaseResponse {
    private Result result;

    /**
     * Returns the field itself, which is null if nothing assigned it, so check it before calling
     * getData().
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * One finished lesson: the goods and student ids, the goods and teacher names, and
         * open_data_section as a plain string.
         */
        public static class Data {
            private String goods_id;
            private String student_id;
            private String goods_name;
            private String teacher_name;
            private String open_data_section;

            public String getGoods_id() {
                return goods_id;
            }

            public String getStudent_id() {
                return student_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getOpen_data_section() {
                return open_data_section;
            }
        }
    }
}
