/*
 * List view callbacks taking campus results with a hasMore flag, category trees, banners, region
 * data and a SearchFilter. Each arrives in its own call, so the implementer can refresh one part
 * without the others.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface CampusSearchView extends BaseListView {
    void showCampuses(List<SearchCampusResponse.Result.Campus> data, boolean hasMore);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> result);

    void showRegion(SearchRegionResponse.Result result);

    void showFilter(SearchFilter item);
}
