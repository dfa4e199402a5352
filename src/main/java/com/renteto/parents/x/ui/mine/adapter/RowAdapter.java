package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of the mine area's plain lists (item_row_mine): a title, a detail line and an action text. */
public abstract class RowAdapter<T> extends BaseAdapter {
    private final List<T> items = new ArrayList<>();

    /** Shows the items, in place of the shown ones or after them. */
    public void setItems(List<T> items, boolean replace) {
        if (replace) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_mine, parent, false);
        }
        TextView action = (TextView) view.findViewById(R.id.action);
        action.setText(null);
        action.setOnClickListener(null);
        bind(getItem(position), (TextView) view.findViewById(R.id.title), (TextView) view.findViewById(R.id.detail), action);
        return view;
    }

    /** Fills one row; the action stays empty unless set. */
    protected abstract void bind(T item, TextView title, TextView detail, TextView action);
}
