/*
 * List view that receives goods pages with a hasMore flag and, separately, a total count.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface GoodsListPageView extends BaseListView {
    void showGoods(List<GoodsResponse.Result.Goods> data, boolean hasMore);

    void showTotal(int total);
}
