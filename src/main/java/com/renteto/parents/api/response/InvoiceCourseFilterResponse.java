/*
 * Filter options for invoice courses: campuses with an id and a name, years, and seasons with a
 * code and a label. The three lists are independent of one another.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class InvoiceCourseFilterResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<CampusFactor> campus;
        public List<YearFactor> year;
        public List<SeasonFactor> season;

        public static class CampusFactor {
            public String campus_id;
            public String campus_name;
        }

        public static class YearFactor {
            public String year;
        }

        /**
         * season holds the code and season_name the text that goes with it.
         */
        public static class SeasonFactor {
            public String season;
            public String season_name;
        }
    }
}
