/*
 * Loads top-level categories for CategoryView in two steps, which loadCategories runs in order:
 * loadCachedCategories, then fetchCategories. The update time stored in CampusManager links the
 * two steps. It gates the first step, is sent with the request in the second, and is replaced only
 * when a response marks an update.
 */
package com.renteto.parents.x.ui.category.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.ui.category.view.CategoryView;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

public class CategoryPresenter extends ViewPresenter<CategoryView> {

    public void loadCategories() {
        loadCachedCategories();
        fetchCategories();
    }

    public void loadCachedCategories() {
        // Skipped on first use, when no update time has been stored yet, so nothing is shown
        // before the request returns.
        if (!TextUtils.isEmpty(CampusManager.getCategoryUpdateTime())){
            addSubscription(CityRequests.getCategories().subscribe(new SubscriberAdapter<CategoryResponse>() {
                @Override
                public void onResponse(CategoryResponse categoryResponse) {
                    renderCategories(categoryResponse);
                }
            }));
        }
    }

    public void fetchCategories() {
        final String updateTime = CampusManager.getCategoryUpdateTime();
        // Loading is shown only when there is no earlier data to display.
        if (TextUtils.isEmpty(updateTime)){
            getView().showLoading();
        }
        CategoryParams params = new CategoryParams.Builder()
                .updateTime(updateTime)
                .build();
        addSubscription(ApiClient.getCategories(params).subscribe(new SubscriberAdapter<CategoryResponse>() {
            @Override
            public void onResponse(CategoryResponse response) {
                // Only a response whose is_update equals "1" is rendered. Its update_time is
                // stored afterwards, so the next fetch sends it. Comparing on the literal avoids a
                // NullPointerException when is_update is null.
                if ("1".equals(response.result.is_update)) {
                    renderCategories(response);
                    CampusManager.setCategoryUpdateTime(response.result.update_time);
                }
            }
        }));
    }


    private void renderCategories(CategoryResponse categoryResponse) {
            getView().showCategories(categoryResponse.result.category);
    }
}
