/*
 * Campus search results as a list with a total count. Each campus carries contact, location,
 * browse, rating and count fields, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SearchCampusResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<Campus> data;

        public static class Campus {
            public String id;
            public String name;
            public String address;
            public String browse_number;
            /**
             * is_recommend and nearest are strings, not booleans or numbers.
             */
            public String is_recommend;
            public String nearest;
            public String comment_score;
            public String comment_sum;
            public String goods_count;
            public String teacher_count;
            /** "1": the telephone may be dialled. */
            public String can_dial;
            public String telephone;
            /**
             * lng and lat are strings, so parse them before using them as coordinates.
             */
            public String lng;
            public String lat;
        }
    }
}
