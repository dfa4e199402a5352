/*
 * Fills a grid from a list of HomeFunction tiles plus a set of red-dot flags keyed by tile type
 * code, not by position. Because of that key, the dots survive setData and follow a tile wherever
 * it moves in the list. Each dot setter stores one flag and redraws every tile; getView then reads
 * the flag for the bound tile's type.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.List;

/**
 * The home page's function tiles (icon and name) for a grid. A tile can carry a red dot: the
 * template-4 home turns them on for news (homework and evaluation pushes, audition notices) and
 * off when the tile is tapped, by the tile's type code.
 */
public class HomeFunctionAdapter extends BaseAdapter {
    private List<HomeFunction> functions;
    /**
     * A key that was never set reads as false, so a type nobody touched shows no dot.
     */
    private final SparseBooleanArray dots = new SparseBooleanArray();

    public HomeFunctionAdapter(List<HomeFunction> functions) {
        this.functions = functions;
    }

    /**
     * Swaps the list reference without copying; null empties the grid. The dot flags are kept.
     */
    public void setData(List<HomeFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    /**
     * Overwrites any earlier flag for this type, and every call triggers a full redraw.
     */
    private void setDot(int type, boolean visible) {
        dots.put(type, visible);
        notifyDataSetChanged();
    }

    public void setFeaturedGoodsVisible(boolean visible) {
        // Switches the dot for tiles whose type code is 6.
        setDot(6, visible);
    }

    public void setLoading(boolean visible) {
        // Switches the dot for tiles whose type code is 7.
        setDot(7, visible);
    }

    public void setRefreshing(boolean visible) {
        // Switches the dot for tiles whose type code is 9.
        setDot(9, visible);
    }

    public void setEmpty(boolean visible) {
        // Switches the dot for tiles whose type code is 10.
        setDot(10, visible);
    }

    /**
     * Redraws without touching the list or the dots, for tiles whose fields changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return functions == null ? 0 : functions.size();
    }

    @Override
    public HomeFunction getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile view is reused when the grid offers one; every field is rewritten below,
        // so nothing of the previous tile remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_home, parent, false);
        }
        HomeFunction function = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(function.getFunctionName());
        ImageLoader.load(parent.getContext(), function.getImgUrl(), (ImageView) convertView.findViewById(R.id.icon));
        // The dot is set both ways on every bind so a recycled view never keeps another tile's
        // dot; GONE also frees its space.
        convertView.findViewById(R.id.red).setVisibility(dots.get(function.getType()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
