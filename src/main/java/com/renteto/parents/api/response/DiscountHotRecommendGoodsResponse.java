/*
 * Holds two lists of recommended goods, hot and discounted. Both lists use the same HotGoodsBean
 * shape, and RecommendLessonResponse reuses that shape for its own flat list.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class DiscountHotRecommendGoodsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<HotGoodsBean> hot_goods;
        public List<HotGoodsBean> discount_goods;

        /**
         * One goods entry, with its dates and price kept as strings, so callers parse them before
         * comparing or adding.
         */
        public static class HotGoodsBean {
            public String id;
            public String name;
            /** "1".."4": the goods' label. */
            public String tag;
            public String districtinfo;
            public String open_date;
            public String end_date;
            public String teacher_name;
            public String teacher_photo;
            public String mall_cost;
        }
    }
}
