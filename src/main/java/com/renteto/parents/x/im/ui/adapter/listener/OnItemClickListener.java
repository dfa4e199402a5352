/*
 * Callback for a tapped list row, given its view, item, position and an int tag.
 */
package com.renteto.parents.x.im.ui.adapter.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, Object item, int position, int tag);
}
