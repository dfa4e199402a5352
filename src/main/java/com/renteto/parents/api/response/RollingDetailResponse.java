package com.renteto.parents.api.response;

import java.util.List;

public class RollingDetailResponse extends BaseResponse {
    public RollingDetail result;

    public static class RollingDetail {
        public String course_id;
        public String course_imgs;
        public String course_name;
        public String unit_price;
        /** The numbers of lessons that can be bought. */
        public List<String> lessons;
    }
}
