/*
 * Callbacks for teacher filtering: a SearchFilter given as the full filter or as the selected
 * filter, and a teacher list response.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface GoodsTeacherFilterView extends BaseView {
    void showFilter(SearchFilter searchFilter);

    void showSelectedFilter(SearchFilter searchFilter);

    void showTeacherList(GoodsTeacherListResponse response);
}
