package com.renteto.parents.api.response;

import java.util.List;

public class OtoDetailResponse extends BaseResponse {
    public Oto result;

    public static class Oto {
        public String oto_id;
        public String oto_name;
        public String small_photo;
        public String floor_price;
        public List<String> lable;
        /** The options on sale: a teaching mode at a price per hour. */
        public List<Son> sons;

        public static class Son {
            public String oto_son_id;
            public String teaching_mode;
            public String unit_price;
        }
    }
}
