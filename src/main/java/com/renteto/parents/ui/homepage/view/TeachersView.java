/*
 * Callbacks for a teacher list that also carries banners, category and grade lists, a count and
 * region data. Region data comes through three methods sharing one parameter type, so the method
 * chosen tells the implementer where the data belongs.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface TeachersView extends BaseListView {

    void showCount(int total);
    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades);

    /**
     * Takes a lastPage flag where most sibling interfaces here take hasMore; the names read in
     * opposite senses, so the two must not be mixed up.
     */
    void showTeachers(List<TeachersResponse.Result.Teacher> data, boolean lastPage);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> result);

    void showRegion(SearchRegionResponse.Result result);

    void showCampusRegion(SearchRegionResponse.Result result);

    void showRegionFilter(SearchRegionResponse.Result result);

    void showFilter(SearchFilter searchFilter);

}
