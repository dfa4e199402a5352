/*
 * View contract that shows the category tree as flat multi-type rows for the variant adapter.
 */
package com.renteto.parents.x.ui.category.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.ArrayList;

public interface CategoryVariantView extends BaseView {
    void showCategories(ArrayList<MultiItemEntity> items);
}
