/*
 * Shows the category tree in a focusable popup 4/5 of the screen wide and full height, whose
 * content view is the RecyclerView itself; setCategories hands new data to the one adapter made at
 * construction.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.CategoryVariantAdapter;

import java.util.ArrayList;

/** The home page's category drawer: the category tree beside the page, 4/5 of its width. */
public class CategoryPopupWindow extends PopupWindow {
    private final CategoryVariantAdapter adapter;

    public CategoryPopupWindow(Activity activity, CategoryVariantAdapter.CategoryFilterListener listener) {
        // Example: a display 1080 pixels wide gives 1080 * 4 / 5 = 864 pixels; the last argument
        // makes the popup focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_category_home, null),
                activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RecyclerView list = (RecyclerView) getContentView();
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty, and the listener receives the category picks.
        adapter = new CategoryVariantAdapter(new ArrayList<MultiItemEntity>(), listener);
        list.setAdapter(adapter);
        // An empty background drawable, together with outside-touchable, lets touches outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }

    public void setCategories(ArrayList<MultiItemEntity> categories) {
        adapter.setData(categories);
    }
}
