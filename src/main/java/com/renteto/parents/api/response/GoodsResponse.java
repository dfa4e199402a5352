/*
 * Goods as a list with a total count. Each Goods links to its teacher and its campus by id, and
 * carries the names, photo, price and open date as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<Goods> data;

        public static class Goods {
            public String goods_id;
            public String teacher_id;
            public String campus_id;
            public String name;
            public String photo;
            public String price;
            public String teacher_name;
            public String campus_name;
            public String open_date;
        }
    }
}
