/*
 * Fills a grid with one tile per featured category, showing the category's name with the
 * widget_home_function layout. A FeaturedCategory holds a name and a level, and getItem returns it
 * so a caller can read both.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.x.R;

import java.util.List;

/** Featured categories for a grid; a tile's level picks the local categories to search. */
public class FeaturedCategoriesAdapter extends BaseAdapter {
    /**
     * This adapter reads only name for the tile; it does not read level.
     */
    public static class FeaturedCategory {
        public String name;
        public String level;
    }

    private final List<FeaturedCategory> categories;

    public FeaturedCategoriesAdapter(List<FeaturedCategory> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // The list must not be null; each entry is one tile.
        return categories.size();
    }

    @Override
    public FeaturedCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new view is inflated; a recycled tile just has its name text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).name);
        return convertView;
    }
}
