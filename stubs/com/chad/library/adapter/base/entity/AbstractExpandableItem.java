// Stand-in for BaseRecyclerViewAdapterHelper's AbstractExpandableItem (com.chad.library.adapter.base.entity; library not served): an item with sub items.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private final List<T> subItems = new ArrayList<>();

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }

    public List<T> getSubItems() {
        return subItems;
    }
}
