/*
 * Runs the same stored-then-fetched loading as CategoryPresenter, but flattens the three category
 * levels into HeaderItem, ContentItem and FooterItem objects before handing them to
 * CategoryVariantView. Both loadCachedCategories and fetchCategories end in buildCategoryList. The
 * view may therefore receive two batches, the second only when the response's is_update is "1".
 */
package com.renteto.parents.x.ui.category.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.app.api.result.ContentItem;
import com.renteto.parents.app.api.result.FooterItem;
import com.renteto.parents.app.api.result.HeaderItem;
import com.renteto.parents.x.ui.category.view.CategoryVariantView;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryVariantPresenter extends ViewPresenter<CategoryVariantView> {

    public void loadCachedCategories() {
        // No stored update time means nothing has been fetched yet, so the stored read is skipped.
        if (!TextUtils.isEmpty(CampusManager.getCategoryUpdateTime())) {
            addSubscription(CityRequests.getCategories().subscribe(new SubscriberAdapter<CategoryResponse>() {
                @Override
                public void onResponse(CategoryResponse categoryResponse) {
                    buildCategoryList(categoryResponse);
                }
            }));
        }
    }

    public void fetchCategories() {
        final String updateTime = CampusManager.getCategoryUpdateTime();
        // Loading is shown only on a first fetch, when no update time exists.
        if (TextUtils.isEmpty(updateTime)) {
            getView().showLoading();
        }
        CategoryParams params = new CategoryParams.Builder()
                .updateTime(updateTime)
                .build();
        addSubscription(ApiClient.getCategories(params).subscribe(new SubscriberAdapter<CategoryResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
            }

            @Override
            public void onResponse(CategoryResponse response) {
                // Rendered only when is_update equals "1". The new update_time is stored after
                // building, and the next request sends it.
                if ("1".equals(response.result.is_update)) {
                    buildCategoryList(response);
                    CampusManager.setCategoryUpdateTime(response.result.update_time);
                }
            }
        }));
    }

    /**
     * Builds one HeaderItem per level-0 category. Each level-1 child becomes a ContentItem passed
     * to the header's addSubItem method, and each level-2 child becomes a FooterItem passed to the
     * content item's addSubItem method. Only the headers are added to items.
     */
    private void buildCategoryList(CategoryResponse categoryResponse) {
        ArrayList<MultiItemEntity> items = new ArrayList<>();
        CategoryResponse.Result result = categoryResponse.result;
        if (result != null) {
            List<CategoryResponse.Result.Level0Category> level0Categories = result.category;
            // A null result or an empty level-0 list returns without calling showCategories, so
            // the view keeps whatever it already shows.
            if (level0Categories != null && level0Categories.size() > 0) {
                for (int i = 0; i < level0Categories.size(); i++) {//一级分类
                    List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories = level0Categories.get(i).child;
                    boolean hasDatas1 = level1Categories != null && level1Categories.size() > 0;
                    // The second argument is the child count as a string, with "0" for a null or
                    // empty list. For example, a level-0 category with three level-1 children
                    // gives "3".
                    HeaderItem level0Item = new HeaderItem(level0Categories.get(i).getName(), hasDatas1 ? ("" + level1Categories.size()) : "0", level0Categories.get(i).getId());
                    if (hasDatas1) {
                        for (int j = 0; j < level1Categories.size(); j++) {//二级分类
                            List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> level2Categories = level1Categories.get(j).child;
                            boolean hasDatas2 = level2Categories != null && level2Categories.size() > 0;
                            // The same count rule applies one level down: a level-1 entry with two
                            // level-2 children becomes ContentItem(name, "2", id) and gets two
                            // FooterItems, which carry only a name.
                            ContentItem level1Item = new ContentItem(level1Categories.get(j).getName(), hasDatas2 ? ("" + level2Categories.size()) : "0", level1Categories.get(j).getId());
                            if (hasDatas2) {
                                for (int k = 0; k < level2Categories.size(); k++) {//三级分类
                                    FooterItem level2Item = new FooterItem(level2Categories.get(k).getName());
                                    level1Item.addSubItem(level2Item);
                                }
                            }
                            level0Item.addSubItem(level1Item);
                        }
                    }
                    items.add(level0Item);
                }
                getView().showCategories(items);
            }
        }
    }

}
