/*
 * Extends BaseListView with one callback taking HotGoodsBean items nested in
 * DiscountHotRecommendGoodsResponse.ResultBean.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface HotRecommendView extends BaseListView {
    void showHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> goods);
}
