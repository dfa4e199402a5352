/*
 * Detail of one goods: photo, place, teacher, dates, price, lesson count and the on-sale flag.
 */
package com.renteto.parents.api.response;

public class GoodsDetailResponse extends BaseResponse {
    public Detail result;

    public static class Detail {
        public String id;
        public String name;
        public String photo;
        /** District and campus. */
        public String districtinfo;
        public String teacher_name;
        public String open_date;
        public String end_date;
        public String mall_cost;
        /**
         * An int, unlike the string fields around it, so it stays 0 if never set.
         */
        public int lesson_count;
        /** "1" while it can be bought. */
        public String on_sale;
    }
}
