/*
 * List view that receives GetOtoGoods pages with a hasMore flag, and a call when refreshing ends.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface OtoGoodsListView extends BaseListView {

    void showOtoGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> data, boolean hasMore);

    void onRefreshEnd();

}
