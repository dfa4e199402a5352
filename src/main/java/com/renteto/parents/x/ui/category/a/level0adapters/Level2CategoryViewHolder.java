/*
 * View holder for a level-2 category cell that shows either a child's name or the catch-all label.
 */
package com.renteto.parents.x.ui.category.a.level0adapters;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class Level2CategoryViewHolder extends BaseViewHolder<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> {

    private TextView nameView;

    public Level2CategoryViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.name);
    }

    @Override
    public void bind(CategoryResponse.Result.Level0Category.Level1Category.Level2Category item, int position) {
        nameView.setText(item.getName());
        // Enabled is set back to true because bindAllItem disables the same TextView. Without
        // this, that state would stay when this holder later shows a real child.
        nameView.setEnabled(true);
    }

    @Override
    public void bindAllItem() {
        nameView.setText("全部");
        nameView.setEnabled(false);
    }
}
