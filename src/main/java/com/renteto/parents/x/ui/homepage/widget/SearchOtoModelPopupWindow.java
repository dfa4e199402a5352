/*
 * Shows teaching mode names in a drop-down list whose rows are replaced through setModels; a click
 * closes the list and, when a listener is set, passes on both the position and the name. The list
 * view is found in onViewCreated during the base constructor, and the adapter over models is
 * attached afterwards in the constructor, once models exists.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/** Drop-down list of one-to-one teaching modes; a pick goes to the listener and closes the list. */
public class SearchOtoModelPopupWindow extends BasePopupWindow {
    public interface OnModelSelectListener {
        void onModelSelected(int position, String shouModel);
    }

    /**
     * The adapter's backing list; setModels changes it in place, so the same adapter keeps
     * working.
     */
    private final List<String> models = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Has no initializer, so the value set in onViewCreated during the base constructor is kept.
     */
    private ListView list;
    private OnModelSelectListener listener;

    public SearchOtoModelPopupWindow(Activity owner) {
        super(owner);
        // The base constructor builds the views before this class's list exists.
        adapter = new ArrayAdapter<>(list.getContext(), R.layout.item_search_history, R.id.name, models);
        list.setAdapter(adapter);
    }

    public void setModels(List<String> list) {
        models.clear();
        // Copies the given names, so later changes to the caller's list do not reach the popup.
        models.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnModelSelectListener(OnModelSelectListener listener) {
        this.listener = listener;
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
        return R.layout.popup_list_search;
    }

    @Override
    protected void onViewCreated(View windowView) {
        list = (ListView) windowView.findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list closes before the callback; with no listener a click only closes it.
                dismiss();
                if (listener != null) {
                    listener.onModelSelected(position, models.get(position));
                }
            }
        });
    }
}
