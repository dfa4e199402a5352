/*
 * Binds a level-1 category row: its name, plus a FixedGridView of its level-2 children whose taps
 * go to a CategorySelectListener. bindItemWithListener first delegates to bind, then replaces
 * the grid's click listener so that the listener captures the item just bound.
 */
package com.renteto.parents.x.ui.category.a.level0adapters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.adapter.Level2Adapter;
import com.renteto.parents.x.widget.FixedGridView;

public class Level1CategoryViewHolder extends BaseViewHolder<CategoryResponse.Result.Level0Category.Level1Category> {

    private FixedGridView level2Grid;
    public TextView level1NameView;

    public Level1CategoryViewHolder(View itemView) {
        super(itemView);
        level1NameView = (TextView) itemView.findViewById(R.id.level1Name);
        level2Grid = (FixedGridView) itemView.findViewById(R.id.level2Categories);
    }

    @Override
    public void bind(CategoryResponse.Result.Level0Category.Level1Category item, int position) {
        level1NameView.setText(item.getName());
        // The grid's adapter is created once, with the level-1 item. Later binds only swap its
        // data through BaseListAdapter.setData.
        if (level2Grid.getAdapter() != null) {
            ((BaseListAdapter)level2Grid.getAdapter()).setData(item.child);
        } else {
            level2Grid.setAdapter(new Level2Adapter(item.child,item));
        }
    }

    public void bindItemWithListener(final CategoryResponse.Result.Level0Category.Level1Category item, int position, final CategorySelectListener listener) {
        bind(item,position);
        level2Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Grid position 0 selects the level-1 item itself. Every later position is
                    // shifted down by one into item.child, so a tap at position 3 selects child
                    // index 2.
                    if (position == 0) {
                        listener.onCategorySelected(item);
                    }else {
                        listener.onCategorySelected(item.child.get(position - 1));
                    }
                }
            }
        });
    }
}
