package com.renteto.parents.api.response;

import java.io.Serializable;

public class AdvertResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public DataBean data;

        public static class DataBean implements Serializable {
            /** Image URL on the server. */
            public String img;
            public String jump_link;
            /** Where the downloaded image is kept on the device (set by the app). */
            public String filePath;
        }
    }
}
