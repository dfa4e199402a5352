/*
 * Serves as the base adapter for list and grid views. It counts and fetches rows from a
 * replaceable list. On each getView it either creates a holder for a new row view and stores it as
 * the view's tag, or takes the holder back from a recycled view's tag, then binds the row.
 * Creation and binding go through overridable hooks that default to the abstract createViewHolder
 * and to the holder's own bind.
 */
package com.renteto.parents.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** ListView/GridView adapter that keeps one BaseViewHolder per row view. */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseAdapter {
    protected List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Stores the caller's list reference as given and redraws, so later changes to that list show
     * only after another notifyDataSetChanged.
     */
    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows, so getView and getItem are not reached while it is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(LayoutInflater.from(parent.getContext()), position);
            convertView = holder.rootView;
            // The tag is how a recycled view finds its holder in the branch below; a convert view
            // whose tag isn't a VH fails that cast.
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        // Runs for new and recycled views alike, so bind must reset every view it touches, or a
        // recycled row keeps data from its last position.
        onBindViewHolder(holder, position);
        return convertView;
    }

    protected abstract VH createViewHolder(LayoutInflater inflater, int position);

    protected VH onCreateViewHolder(LayoutInflater inflater, int position) {
        return createViewHolder(inflater, position);
    }

    protected void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    protected void bindViewHolder(VH holder, int position) {
        holder.bind(getItem(position), position);
    }
}
