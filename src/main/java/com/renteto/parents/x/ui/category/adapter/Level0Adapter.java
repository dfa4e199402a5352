/*
 * Shows level-0 categories in a list, optionally preceded by an "all" row, and marks one row as
 * selected. When withAll is set, every position is shifted by one: getItem returns null for
 * position 0 and items.get(position - 1) after it. Binding turns that null into the "all" row.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.a.level0adapters.Level0CategoryViewHolder;

import java.util.List;

/** Level-0 categories; the selected row is marked. With an "all" row first when asked. */
public class Level0Adapter extends BaseListAdapter<Level0Category, Level0CategoryViewHolder> {
    private final boolean withAll;
    /**
     * -1 matches no row, so nothing is marked until setSelectedPosition is called. Positions count
     * the "all" row when it is present.
     */
    private int selectedPosition = -1;

    public Level0Adapter(List<Level0Category> categories) {
        this(categories, false);
    }

    public Level0Adapter(List<Level0Category> categories, boolean withAll) {
        super(categories);
        this.withAll = withAll;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return super.getCount() + (withAll ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // With withAll set, position 3 maps to items.get(2).
        return withAll ? (position == 0 ? null : items.get(position - 1)) : items.get(position);
    }

    @Override
    protected Level0CategoryViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return new Level0CategoryViewHolder(inflater.inflate(R.layout.item_category_level0, null));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This is set on every getView, so a recycled view drops a stale mark.
        view.setSelected(position == selectedPosition);
        return view;
    }

    @Override
    protected void bindViewHolder(Level0CategoryViewHolder holder, int position) {
        if (getItem(position) == null) {
            holder.bindAllItem();
        } else {
            holder.bind((Level0Category) getItem(position), position);
        }
    }
}
