/*
 * Receives goods lists plus paired start and end calls for refresh and for load, for showing and
 * hiding progress.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface GoodsPageView extends BaseView {

    void showGoods(List<GoodsResponse.Result.Goods> goods);

    void onRefreshStart();

    void onRefreshEnd();

    void onLoadStart();

    void onLoadEnd();
}
