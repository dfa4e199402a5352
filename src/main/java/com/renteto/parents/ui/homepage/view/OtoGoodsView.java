/*
 * Callbacks for a filtered goods list: goods pages with a hasMore flag, banners, category trees,
 * tags, grades, a SearchFilter, loosely typed items and a load-end call.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface OtoGoodsView extends BaseListView {

    void showOtoGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> data, boolean hasMore);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> result);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showTags(List<String> tags);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades);

    void showFilter(SearchFilter searchFilter);

    /**
     * Items arrive as List of Object, so the implementer must check each element's type;
     * GoodsFilterView declares the same method.
     */
    void showItems(List<Object> categoryFilterList);

    void onLoadEnd();
}
