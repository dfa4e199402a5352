package com.renteto.parents.x.ui.category.view;

import com.chad.library.adapter.base.b.c_2;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.ArrayList;

public interface CategoryVariantView extends BaseView {
    void showCategories(ArrayList<c_2> items);
}
