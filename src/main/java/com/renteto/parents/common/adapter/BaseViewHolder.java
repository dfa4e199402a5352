package com.renteto.parents.common.adapter;

import android.view.View;

/** Row holder for BaseListAdapter. */
public abstract class BaseViewHolder<T> {
    protected View rootView;

    public BaseViewHolder(View itemView) {
        rootView = itemView;
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public void bind(T item, int position) {
    }

    /** Binds the catch-all "all" row that stands for no item. */
    public void bindAllItem() {
    }
}
