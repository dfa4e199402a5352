/*
 * Holds one home-page advert under result.data: an id, an image, a link and last_start_time, all
 * as strings.
 */
package com.renteto.parents.api.response;

public class HomeAdResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Data data;

        public static class Data {
            public String id;
            public String img;
            public String link;
            public String last_start_time;
        }
    }
}
