/*
 * View contract that receives the level-0 category list, each category carrying its nested
 * lower-level children.
 */
package com.renteto.parents.x.ui.category.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CategoryView extends BaseView {
    void showCategories(List<CategoryResponse.Result.Level0Category> categories);
}
