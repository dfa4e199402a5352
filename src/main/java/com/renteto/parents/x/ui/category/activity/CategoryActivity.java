/*
 * Category screen with two lists: top-level categories, and the level-1 children of the selected
 * one. bindEvents wires the toolbar button, the level0Category header and the level-0 list clicks,
 * then asks CategoryPresenter to load. The presenter calls back into showCategories, which stores
 * the list and selects the first entry. selectLevel0 keeps selectedLevel0, the header text and the
 * level-1 adapter in step, and every category choice ends in onCategorySelectedListener, which
 * opens a course search for that category.
 */
package com.renteto.parents.x.ui.category.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.adapter.Level0Adapter;
import com.renteto.parents.x.ui.category.adapter.Level1Adapter;
import com.renteto.parents.x.ui.category.presenter.CategoryPresenter;
import com.renteto.parents.x.ui.category.view.CategoryView;
import com.renteto.parents.x.ui.homepage.activity.CourseCollectionActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

import rx.functions.Action1;

public class CategoryActivity extends BaseMvpActivity implements BaseView, CategoryView {

    /**
     * Starts the screen through Navigator.INSTANCE instead of calling startActivity on the context
     * directly.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        Navigator.INSTANCE.startActivity(context, intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.level0Categories)
    ListView level0Categories;
    @Bind(R.id.level1Categories)
    ListView level1Categories;
    @Bind(R.id.level0Category)
    TextView level0Category;
    /**
     * Category currently chosen in the left list. It stays null until the first selectLevel0 call,
     * which is why the header click checks it.
     */
    private CategoryResponse.Result.Level0Category selectedLevel0;
    /**
     * Last list delivered by showCategories; selectLevel0 indexes into it by list position.
     */
    private List<CategoryResponse.Result.Level0Category> categories;

    @Override
    protected void bindEvents() {
        addSubscription(RxView.clicks(toolbar.getRightImageButton()).compose(RxTransformers.<Void>clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.start(CategoryActivity.this, null, false);
            }
        }));

        /**
         * 查询课程
         */
        addSubscription(RxView.clicks(level0Category).compose(RxTransformers.<Void>clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tapping the header opens a search for the whole selected level-0 category,
                // passed as a Category to the shared listener.
                if (selectedLevel0 != null) {
                    onCategorySelectedListener.onCategorySelected(selectedLevel0);
                }
            }
        }));

        /**
         * 选择一级类型
         */
        addSubscription(RxAdapterView.itemClickEvents(level0Categories).compose(RxTransformers.<AdapterViewItemClickEvent>clickTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent positionItemEvent) {
                // The int from position() is used as the index into categories.
                selectLevel0(positionItemEvent.position());
            }
        }));
        ((CategoryPresenter) presenter).loadCategories();
    }

    protected CategoryPresenter newPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        this.categories = categories;
        // The presenter can deliver twice (stored data, then fetched data), so a fresh
        // Level0Adapter replaces the list on each delivery.
        level0Categories.setAdapter(new Level0Adapter(categories));
        // Selecting the first entry needs at least one category
        if (categories != null && !categories.isEmpty()) {
            selectLevel0(0);
        }
    }


    private void selectLevel0(int position) {
        level0Category.setVisibility(View.VISIBLE);
        ((Level0Adapter) level0Categories.getAdapter()).setSelectedPosition(position);
        selectedLevel0 = categories.get(position);
        // The header text wraps the name, e.g. a category named X becomes "全部X课程".
        level0Category.setText("全部" + selectedLevel0.getName() + "课程");
        // The level-1 adapter is created once with the shared listener. Later selections only swap
        // in the new category's child list.
        if (level1Categories.getAdapter() == null) {
            level1Categories.setAdapter(new Level1Adapter(categories.get(position).child,onCategorySelectedListener));
        } else {
            ((Level1Adapter) level1Categories.getAdapter()).setData(categories.get(position).child);
        }
    }

    /**
     * Shared by the header and the level-1 list. It builds a SearchFilter for the chosen category
     * and opens the results screen that matches AppConfig.template.
     */
    private CategorySelectListener onCategorySelectedListener = new CategorySelectListener() {
        @Override
        public void onCategorySelected(Category selectedCategory) {
            SearchFilter filter = new SearchFilter.SearchFilterBuilder()
                    .withCategory(selectedCategory)
                    .build();

            // templet001 and templet003 go to CourseCollectionActivity; every other
            // value goes to SearchListActivity.
            switch (AppConfig.template) {
                case templet001:
                case templet003:
                    CourseCollectionActivity.start(getActivity(),
                            filter,null);
                    break;
                default:
                    SearchListActivity.start(getActivity(), filter,null);
                    break;
            }

        }
    };
}
