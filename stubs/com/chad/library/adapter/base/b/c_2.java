// Stand-in for BaseRecyclerViewAdapterHelper's obfuscated MultiItemEntity (com.chad.library.adapter.base.b.c_2): a() is the item type.
package com.chad.library.adapter.base.b;

public interface c_2 {
    int a();
}
