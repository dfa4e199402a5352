/*
 * RecyclerView adapter over a list of T with an optional header view. Subclasses create and bind
 * the item holders; a tap on an item reaches the OnHotGoodsClickListener with its index in the
 * list and the item.
 */
package com.renteto.parents.x.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * When a header is set it occupies adapter position 0, and every item sits one position later than
 * its index in the list.
 */
public abstract class ItemListeners<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnHotGoodsClickListener {
        void onItemClick(int position, Object item);
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    /**
     * -1 cannot collide with viewType 0, which getItemViewType returns for every item.
     */
    private static final int TYPE_HEADER = -1;
    private final List<T> items = new ArrayList<>();
    private View header;
    private OnHotGoodsClickListener listener;

    /**
     * Because getItemViewType returns only the header type or 0, viewType is always 0 when this is
     * called.
     */
    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemHolder(RecyclerView.ViewHolder holder, int position, T item);

    /** Replaces the items (null clears them). */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> data) {
        if (data != null && !data.isEmpty()) {
            // start includes the header, so it is the adapter position of the first new item. With
            // a header and 5 items, new items start at position 6.
            int start = getItemCount();
            items.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void addHeaderView(View view) {
        // Replaces any earlier header, and null removes it; either change triggers a full refresh.
        header = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnHotGoodsClickListener listener) {
        this.listener = listener;
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header view is wrapped as it is; onBindViewHolder skips it, so nothing is bound.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            return;
        }
        // Turns the adapter position into a list index. With a header, position 3 becomes index 2.
        final int index = position - headerCount();
        onBindItemHolder(holder, index, items.get(index));
        // A new click listener is set on each bind; it uses the index captured at bind time and
        // reads the item from the list when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onItemClick(index, items.get(index));
                }
            }
        });
    }
}
