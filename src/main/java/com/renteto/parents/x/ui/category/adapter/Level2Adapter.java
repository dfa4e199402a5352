/*
 * Shows a level-1 category's level-2 children in a grid behind one extra leading cell. getCount
 * adds one and getItem shifts by one, returning null for cell 0. Cell 0 is bound as the "all"
 * cell, and cell n shows child n - 1.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category.Level2Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.a.level0adapters.Level2CategoryViewHolder;

import java.util.List;

/** Grid of a level-1 category's children; cell 0 stands for the whole level-1 category. */
public class Level2Adapter extends BaseListAdapter<Level2Category, Level2CategoryViewHolder> {

    public Level2Adapter(List<Level2Category> children, Level1Category parent) {
        super(children);
    }

    @Override
    public int getCount() {
        // Two children give three cells: all, child 0 and child 1.
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    protected Level2CategoryViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return new Level2CategoryViewHolder(inflater.inflate(R.layout.item_category_level2, null));
    }

    @Override
    protected void bindViewHolder(Level2CategoryViewHolder holder, int position) {
        // The check is by position rather than by a null item, so cell 0 is the "all" cell even
        // when there are no children.
        if (position == 0) {
            holder.bindAllItem();
        } else {
            holder.bind((Level2Category) getItem(position), position);
        }
    }
}
