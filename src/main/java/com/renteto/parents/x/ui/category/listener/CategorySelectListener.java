package com.renteto.parents.x.ui.category.listener;

import com.renteto.parents.api.dao.Category;

/** A category was picked in a category list or popup; null stands for "all categories". */
public interface CategorySelectListener {
    void onCategorySelected(Category category);
}
