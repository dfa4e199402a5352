/*
 * Callbacks a list view must accept: region data through two methods sharing one parameter type,
 * course rows with a hasMore flag, category trees, and a SearchFilter. Because the two region
 * methods share a type, the method called, not the argument, tells the implementer which part to
 * update.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseListView;

import java.util.List;

public interface SearchResultView extends BaseListView {
    void showRegion(SearchRegionResponse.Result result);

    void showRollingCourses(List<RollingCourseListResponse.ResultBean.RollingCourse> courses, boolean hasMore);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showRegionFilter(SearchRegionResponse.Result result);

    void showFilter(SearchFilter result);

}
