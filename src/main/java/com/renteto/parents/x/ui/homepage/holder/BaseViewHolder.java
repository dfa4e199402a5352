/*
 * RecyclerView holder base that binds a subclass's annotated fields to the item view during
 * construction.
 */
package com.renteto.parents.x.ui.homepage.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
