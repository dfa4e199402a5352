/*
 * View holder for a top-level category row: it looks up the name TextView once in the constructor
 * and writes into it each time it is bound.
 */
package com.renteto.parents.x.ui.category.a.level0adapters;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class Level0CategoryViewHolder extends BaseViewHolder<CategoryResponse.Result.Level0Category> {
    public TextView nameView;

    public Level0CategoryViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void bind(CategoryResponse.Result.Level0Category item, int position) {
        nameView.setText(item.getName());
    }

    @Override
    public void bindAllItem() {
        // The catch-all entry has no category item, so it shows the fixed "全部" label instead of a
        // name.
        nameView.setText("全部");
    }
}
