/*
 * Shows hot campuses through ItemListeners as shared HomeRows rows: the name is the title and the
 * address is the first line under it.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renteto.parents.api.response.HotCampusResponse.ResultBean.HotCampus;
import com.renteto.parents.x.widget.adapter.ItemListeners;

/** Hot campuses under a header: name and address. */
public class HotCampusAdapter extends ItemListeners<HotCampus> {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(HomeRows.inflate(parent)) {
        };
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, int position, HotCampus item) {
        // The nulls hide the picture and blank the third line, which also clears anything left
        // from a recycled row.
        HomeRows.bind(holder.itemView, null, item.name, item.address, null);
    }
}
