/*
 * Extends BaseListView with a total count and a list of goods, passed in separate calls.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface GoodsListView extends BaseListView {
    void showTotal(int total);

    void showGoods(List<GoodsResponse.Result.Goods> goods);
}
