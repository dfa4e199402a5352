/*
 * Supplies the tags of a TagFlowLayout: one view per item, and which items start selected.
 */
package com.renteto.parents.x.widget.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the item starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
