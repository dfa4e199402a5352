/*
 * Lists banners under result.data, each made of an image and a link.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ListBannerResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {
            public String img;
            public String link;
        }
    }
}
