/*
 * Alternative category screen that shows the whole category tree as one RecyclerView list.
 * bindEvents asks CategoryVariantPresenter for stored categories and then fresh ones. Each batch
 * of flattened items arrives in showCategories, which builds the adapter on the first delivery and
 * feeds later batches into it. Selecting an entry opens SearchListActivity with the filter the
 * adapter hands back.
 */
package com.renteto.parents.x.ui.category.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.CategoryVariantAdapter;
import com.renteto.parents.x.ui.category.presenter.CategoryVariantPresenter;
import com.renteto.parents.x.ui.category.view.CategoryVariantView;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class CategoryVariantActivity extends BaseMvpActivity implements CategoryVariantView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_category;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Bind(R.id.rv_category)
    RecyclerView rv_category;

    /**
     * Null until the first showCategories call; that null check decides between creating the
     * adapter and refreshing it.
     */
    private CategoryVariantAdapter categoryAdapter;

    protected CategoryVariantPresenter newPresenter() {
        return new CategoryVariantPresenter();
    }
    @Override
    protected void bindEvents() {
        ((CategoryVariantPresenter) presenter).loadCachedCategories();
        ((CategoryVariantPresenter) presenter).fetchCategories();
    }

    @Override
    public void showCategories(ArrayList<MultiItemEntity> items) {
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryVariantAdapter(items, new CategoryVariantAdapter.CategoryFilterListener() {
                @Override
                public void onFilterSelected(SearchFilter filter, String category_id, boolean isHeader) {
                    // Only the filter is used; category_id and isHeader are ignored here.
                    SearchListActivity.start(CategoryVariantActivity.this,filter);
                }
            });
            // A span count of 1 lays the grid out as a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            rv_category.setLayoutManager(gridLayoutManager);
            rv_category.setAdapter(categoryAdapter);
        }else {
            // Later batches, such as a fetched result after stored data, go to the existing
            // adapter's setData instead of rebuilding the adapter.
            categoryAdapter.setData(items);
        }
    }
}
