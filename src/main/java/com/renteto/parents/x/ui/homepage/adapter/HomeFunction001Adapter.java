/*
 * Shows HomeFunction tiles in a RecyclerView through the ItemListeners base. onCreateItemHolder
 * inflates widget_home_function, and onBindItemHolder writes each item's name and loads its image
 * URL into the icon.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.dao.HomeFunction;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.ItemListeners;

/** The template-1 home's function tiles (icon and name) in a RecyclerView grid. */
public class HomeFunction001Adapter extends ItemListeners<HomeFunction> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view; attachToRoot false leaves adding the view to the RecyclerView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false)) {
        };
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, HomeFunction item) {
        // The holder keeps no view references, so both views are looked up again on every bind.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.name)).setText(item.getFunctionName());
        ImageLoader.load(view.getContext(), item.getImgUrl(), (ImageView) view.findViewById(R.id.icon));
    }
}
