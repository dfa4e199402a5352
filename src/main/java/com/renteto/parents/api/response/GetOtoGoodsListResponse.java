/*
 * Oto goods as a list with a total count. Each entry has an id, a name, a floor price, a small
 * photo and a list of label strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GetOtoGoodsListResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<GetOtoGoods> data;

        public static class GetOtoGoods {
            public String oto_id;
            public String oto_name;
            public String floor_price;
            public String small_photo;
            public List<String> lable;
        }
    }
}
