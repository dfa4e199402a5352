// Stand-in for BaseRecyclerViewAdapterHelper's obfuscated AbstractExpandableItem (com.chad.library.adapter.base.b.a_2): an item with sub items.
package com.chad.library.adapter.base.b;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> {
    private final List<T> subItems = new ArrayList<>();

    /** addSubItem */
    public void a(T subItem) {
        subItems.add(subItem);
    }

    /** getSubItems */
    public List<T> b() {
        return subItems;
    }
}
