/*
 * Fills one grid page with a tile per category, showing the category name. Tiles use the
 * widget_home_function layout, and a recycled tile view gets its name replaced rather than being
 * inflated again.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.R;

import java.util.List;

/** One page of the IXiaoStar home's category grid: a tile per category with its name. */
public class CategoryGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<IXiaoCategoryResponse.ResultBean.Category> categories;

    public CategoryGridAdapter(Context context, List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        // Created once so getView doesn't look up the inflater for each tile.
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // The list must not be null; each of its entries is one tile.
        return categories.size();
    }

    @Override
    public IXiaoCategoryResponse.ResultBean.Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and not the category.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new view is inflated; a recycled one just has its name text overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.widget_home_function, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).category_name);
        return convertView;
    }
}
