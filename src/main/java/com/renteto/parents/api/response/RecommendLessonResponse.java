/*
 * A flat list of goods that reuses HotGoodsBean from DiscountHotRecommendGoodsResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RecommendLessonResponse extends BaseResponse {
    public List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> result;
}
