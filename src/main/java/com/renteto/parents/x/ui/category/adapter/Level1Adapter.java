/*
 * Lists level-1 categories and gives each row's view holder the caller's CategorySelectListener,
 * so picks made inside any row reach that one listener.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.a.level0adapters.Level1CategoryViewHolder;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;

import java.util.List;

/** Level-1 categories, each with a grid of its level-2 children; picks go to the listener. */
public class Level1Adapter extends BaseListAdapter<Level1Category, Level1CategoryViewHolder> {
    /**
     * One listener serves all rows; CategoryPopup passes in its own, so level-1 picks end up where
     * its "all" picks do.
     */
    private final CategorySelectListener listener;

    public Level1Adapter(List<Level1Category> categories, CategorySelectListener listener) {
        super(categories);
        this.listener = listener;
    }

    @Override
    protected Level1CategoryViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return new Level1CategoryViewHolder(inflater.inflate(R.layout.item_category_level1, null));
    }

    @Override
    protected void bindViewHolder(Level1CategoryViewHolder holder, int position) {
        // The holder receives the row position along with the category and the listener.
        holder.bindItemWithListener((Level1Category) getItem(position), position, listener);
    }
}
