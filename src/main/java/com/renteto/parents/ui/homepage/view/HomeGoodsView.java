/*
 * List view callbacks for goods pages that arrive with a hasMore flag, alongside banners, grades,
 * categories, a teacher list, a count and region data. Region data comes through two methods with
 * the same parameter type, so the method called, not the argument, tells the implementer which
 * part to fill.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface HomeGoodsView extends BaseListView {
    void showGoods(List<GoodsResponse.Result.Goods> data, boolean hasMore);

    /**
     * Takes the whole GoodsTeacherListResponse rather than a list pulled out of it.
     */
    void showTeacherList(GoodsTeacherListResponse response);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> result);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades);

    void showRegion(SearchRegionResponse.Result result);

    void showRegionFilter(SearchRegionResponse.Result result);

    void showFilter(SearchFilter item);

    void showCount(int count);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);
}
