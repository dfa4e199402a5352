/*
 * A drop-down picker over a two-level category list. setData resets the left list with an "all"
 * row and clears the right side. Given a selected category, it then opens the level-0 category
 * whose level is a prefix of the selection's. showLevel0 records and marks the chosen level-0
 * category, shows its "all of" header and fills the right list with its level-1 categories. Every
 * pick, whether "all", the header or a level-1 row, goes to the one listener, and show() rebuilds
 * this state before dropping down.
 */
package com.renteto.parents.x.ui.category.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.Level0Adapter;
import com.renteto.parents.x.ui.category.adapter.Level1Adapter;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.List;

/**
 * Drop-down category picker: "all" and the level-0 categories on the left, the chosen one's
 * level-1 / level-2 categories on the right. A pick goes to the listener (null for "all").
 */
public class CategoryPopup extends BasePopupWindow {
    private final CategorySelectListener listener;
    /**
     * Kept so show() can rebuild from the same list and showLevel0 can map list positions back to
     * categories.
     */
    private List<Level0Category> categories;
    private ListView level0List;
    private ListView level1List;
    private TextView level0Header;
    /**
     * The level-0 category whose children fill the right list; a header tap passes it on. It stays
     * null until a category is opened.
     */
    private Level0Category shown;

    public CategoryPopup(Activity owner, List<Level0Category> categories, CategorySelectListener listener) {
        super(owner);
        this.listener = listener;
        // setData uses the list views and the header, so these must already exist when the
        // constructor gets here.
        setData(categories, null);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popup_category_search;
    }

    @Override
    protected void onViewCreated(View windowView) {
        level0List = (ListView) windowView.findViewById(R.id.level0Categories);
        level1List = (ListView) windowView.findViewById(R.id.level1Categories);
        level0Header = (TextView) windowView.findViewById(R.id.level0Category);
        level0List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "all" row the adapter adds, so it reports null; any other row
                // opens level-0 category position - 1.
                if (position == 0) {
                    listener.onCategorySelected(null);
                } else {
                    showLevel0(position);
                }
            }
        });
        level0Header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategorySelected(shown);
            }
        });
    }

    public void setData(List<Level0Category> categories, Category selected) {
        this.categories = categories;
        level0List.setAdapter(new Level0Adapter(categories, true));
        // Clearing the right list and hiding the header drops whatever the last opened category
        // showed.
        level1List.setAdapter(null);
        level0Header.setVisibility(View.GONE);
        if (selected != null && categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                String level = categories.get(i).getLevel();
                // Appending "-" to both sides matches whole level segments: a selection at "3-5-2"
                // opens level-0 "3" but not "31", and a level-0 selection "3" opens itself. If
                // several level-0 categories match, the last one opened stays shown.
                if (selected.getLevel() != null && (selected.getLevel() + "-").startsWith(level + "-")) {
                    showLevel0(i + 1);
                }
            }
        }
    }

    public void show(View anchor, Category selected) {
        // Rebuilding on each show makes the open column follow the selection passed now, not what
        // was tapped before.
        setData(categories, selected);
        showAsDropDown(anchor);
    }

    private void showLevel0(int position) {
        ((Level0Adapter) level0List.getAdapter()).setSelectedPosition(position);
        // The position counts the "all" row, hence the minus one.
        shown = categories.get(position - 1);
        level0Header.setText(level0Header.getContext().getString(R.string.text_all_of_category, shown.getName()));
        level0Header.setVisibility(View.VISIBLE);
        level1List.setAdapter(new Level1Adapter(shown.child, listener));
    }
}
