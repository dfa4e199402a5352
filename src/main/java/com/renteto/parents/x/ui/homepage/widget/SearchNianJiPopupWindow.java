/*
 * Shows grade names in a drop-down list built once from the grades given to the constructor; a
 * click closes the list and, when a listener is set, passes on the grade at that position. The
 * list is found through getContentView after the base constructor returns, so onViewCreated has
 * nothing to do.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renteto.parents.api.response.GetOtoBaseDataResponse.Result.Grade;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/** Drop-down list of grades; a pick goes to the listener and closes the list. */
public class SearchNianJiPopupWindow extends BasePopupWindow {
    public interface OnGradeSelectListener {
        void onGradeSelected(Grade grade);
    }

    private OnGradeSelectListener listener;

    public SearchNianJiPopupWindow(Context context, final List<Grade> grades) {
        // The context must be an Activity, or the cast fails.
        super((Activity) context);
        // names runs parallel to grades, so a click position picks the matching Grade.
        List<String> names = new ArrayList<>();
        for (Grade grade : grades) {
            names.add(grade.grade_name);
        }
        ListView list = (ListView) getContentView().findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(context, R.layout.item_search_history, R.id.name, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list closes before the callback, and a click with no listener only closes
                // it.
                dismiss();
                if (listener != null) {
                    listener.onGradeSelected(grades.get(position));
                }
            }
        });
    }

    public void setOnGradeSelectListener(OnGradeSelectListener listener) {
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
    }
}
