/*
 * Home-page header data: a slogan, a banner list, and the image width and height as ints for
 * sizing.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomePageImgResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String slogan;
        public List<BannerBean> banner;
        public int img_width;
        public int img_height;

        public static class BannerBean {
            public String img;
            public String link;
            public String title;

            /**
             * Returns img unchanged, so a banner's image URL is exactly its img field.
             */
            public String getXBannerUrl() {
                return img;
            }
        }
    }
}
