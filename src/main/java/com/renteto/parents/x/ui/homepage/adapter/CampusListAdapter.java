/*
 * Shows campus search results in BaseListAdapter rows built by SearchCampusVH. The adapter keeps
 * its own copy of each list it is given, so appendItems grows that copy, and replaceItems swaps
 * it.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.SearchCampusResponse.Result.Campus;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCampusVH;

import java.util.ArrayList;
import java.util.List;

/** Campus search results as list rows. */
public class CampusListAdapter extends BaseListAdapter<Campus, SearchCampusVH> {

    public CampusListAdapter(List<Campus> items) {
        // Copies the list, so appends never change the caller's list; a null list throws.
        super(new ArrayList<>(items));
    }

    /** Null clears the rows. */
    public void replaceItems(List<Campus> items) {
        // Always passes a fresh list, so later appends stay on the adapter's own copy.
        setData(items == null ? new ArrayList<Campus>() : new ArrayList<>(items));
    }

    public void appendItems(List<Campus> items) {
        // Adds to the end and refreshes every row; a null list throws.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    protected SearchCampusVH createViewHolder(LayoutInflater inflater, int position) {
        return new SearchCampusVH(inflater.inflate(R.layout.item_search_campus, null));
    }

    @Override
    protected void bindViewHolder(SearchCampusVH holder, int position) {
        // getItem's result is cast back to Campus, and the holder also gets the row index.
        holder.bindCampus((Campus) getItem(position), position);
    }
}
