package com.renteto.parents.api.params;

import com.renteto.parents.api.response.TimeTableResponse;

public class TimeTableParams extends BaseParams<TimeTableResponse> {
    TimeTableParams(Builder builder) {
        super(builder, TimeTableResponse.class);
    }

    public static class Builder extends BaseParams.Builder<TimeTableParams, Builder> {
        /** One child's lessons; null: all the parent's children. */
        public Builder studentId(String studentId) {
            return put("student_id", studentId);
        }

        /** "yyyy-MM": the month's lessons; "yyyy-MM-dd": the day's. */
        public Builder date(String date) {
            return put("date", date);
        }

        @Override
        protected TimeTableParams create() {
            return new TimeTableParams(this);
        }
    }
}
