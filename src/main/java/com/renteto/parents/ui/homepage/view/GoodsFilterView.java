/*
 * Callbacks that pass tags, category trees, grades and a teacher list. Region data comes through
 * four methods and a SearchFilter through four more. Methods in each group share one parameter
 * type, so the method called, not the argument type, tells the implementer which part to update.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface GoodsFilterView extends BaseView {

    void showTags(List<String> tags);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showRegionOptions(SearchRegionResponse.Result result);

    void showSelectedRegion(SearchRegionResponse.Result result);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades);

    void showDistrict(SearchRegionResponse.Result result);

    void showCampusRegion(SearchRegionResponse.Result result);

    void showCampusFilter(SearchFilter searchFilter);

    void showDistrictFilter(SearchFilter searchFilter);

    void showSearchFilter(SearchFilter searchFilter);

    void showSelectedFilter(SearchFilter searchFilter);

    /**
     * The elements are typed as Object, so any kind may arrive and the implementer must check each
     * one's type before using it.
     */
    void showItems(List<Object> categoryFilterList);

    void showTeacherList(GoodsTeacherListResponse response);
}
