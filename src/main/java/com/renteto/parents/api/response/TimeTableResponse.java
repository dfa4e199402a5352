package com.renteto.parents.api.response;

import java.util.List;

public class TimeTableResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<TimeTableCourse> data;

        public static class TimeTableCourse {
        }
    }
}
